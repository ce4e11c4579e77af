package com.dw.chopsticksdoctor.nim.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens chats.
 */
public class SessionHelper {

    /** A one-to-one chat with the IM account. */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
