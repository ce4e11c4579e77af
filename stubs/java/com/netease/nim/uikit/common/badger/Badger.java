/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nim.uikit.common.badger;

/** Unread badge on the launcher icon: that is the device launcher's, so nothing is drawn here. */
public final class Badger {
    private Badger() {
    }

    public static void updateBadgerCount(int count) {
    }
}
