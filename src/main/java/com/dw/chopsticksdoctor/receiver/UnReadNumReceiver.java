package com.dw.chopsticksdoctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dw.chopsticksdoctor.ui.MainActivity;

/**
 * Sets the unread-message badge of MainActivity's message tab. MainActivity registers it for the
 * local broadcast "BROADCAST_ACTION"; MessageFragment sends the count under EXTRA_UNREAD_NUM.
 */
public class UnReadNumReceiver extends BroadcastReceiver {

    public static final String EXTRA_UNREAD_NUM = "unReadNum";

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.updateUnReadNum(intent.getIntExtra(EXTRA_UNREAD_NUM, 0));
    }
}
