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

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The kit's facade. Answers come on the main thread. With no IM server to ask, a login that gives
 * an account and its token succeeds (one without fails with {@link ResponseCode#RES_EXCEPTION}), and
 * the accounts that have signed in while the app runs are the only users a look-up finds; no chat
 * screen opens.
 */
public final class NimUIKit {
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();
    private static final Set<String> ACCOUNTS = Collections.synchronizedSet(new HashSet<String>());

    private NimUIKit() {
    }

    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(loginInfo.getAccount()) || TextUtils.isEmpty(loginInfo.getToken())) {
                callback.onFailed(ResponseCode.RES_EXCEPTION);
            } else {
                ACCOUNTS.add(loginInfo.getAccount().toLowerCase());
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

    /** Looks up IM user profiles: a found user, or none (null) for an account that never signed in. */
    public static class UserInfoProvider {
        public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
            NimUserInfo user = ACCOUNTS.contains(account) ? new NimUserInfo() {
            } : null;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(true, user, 200));
        }
    }
}
