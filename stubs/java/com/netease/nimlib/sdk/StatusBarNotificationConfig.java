/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nimlib.sdk;

/** Status-bar notification settings for IM messages; the app keeps and hands on a default one. */
public class StatusBarNotificationConfig {
}
