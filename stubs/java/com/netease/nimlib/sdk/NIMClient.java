/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Service look-up and notification settings. With no IM server nothing is kept of a login, so
 * logging out and the notification settings change nothing.
 */
public final class NIMClient {
    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public void logout() {
        }
    };

    private NIMClient() {
    }

    /** Only {@link AuthService} is asked for. */
    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(AUTH_SERVICE);
    }

    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }
}
