/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * The kit's facade. Login and user look-ups answer on the main thread as when the IM server cannot
 * be reached ({@link ResponseCode#RES_ETIMEOUT}); no chat screen opens.
 */
public final class NimUIKit {
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();

    private NimUIKit() {
    }

    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(ResponseCode.RES_ETIMEOUT));
    }

    /** Nobody is ever logged in. */
    public static void logout() {
    }

    public static void startP2PSession(Context context, String account) {
        Toast.makeText(context, "聊天服务不可用", Toast.LENGTH_SHORT).show();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    /** Looks up IM user profiles. */
    public static class UserInfoProvider {
        public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
            new Handler(Looper.getMainLooper())
                    .post(() -> callback.onResult(false, null, ResponseCode.RES_ETIMEOUT));
        }
    }
}
