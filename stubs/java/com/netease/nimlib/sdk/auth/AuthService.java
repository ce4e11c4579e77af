/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
