/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nimlib.sdk.uinfo.model;

/** An IM user's profile (found only for the accounts that signed in while the app runs: see NimUIKit). */
public interface NimUserInfo {
}
