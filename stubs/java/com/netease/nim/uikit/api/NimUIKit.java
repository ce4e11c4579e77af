/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * The kit's facade. Answers come on the main thread. With no IM server to ask, a login that gives
 * an account and its token succeeds (one without fails with {@link ResponseCode#RES_EXCEPTION});
 * user look-ups answer as when the server cannot be reached ({@link ResponseCode#RES_ETIMEOUT}),
 * and no chat screen opens.
 */
public final class NimUIKit {
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();

    private NimUIKit() {
    }

    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(loginInfo.getAccount()) || TextUtils.isEmpty(loginInfo.getToken())) {
                callback.onFailed(ResponseCode.RES_EXCEPTION);
            } else {
                callback.onSuccess(loginInfo);
            }
        });
    }

    /** Nothing is kept of a login, so there is nothing to end. */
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
