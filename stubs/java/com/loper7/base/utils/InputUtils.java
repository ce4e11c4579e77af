/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.utils;

import android.os.SystemClock;

public class InputUtils {
    private static final long QUICK_CLICK_MS = 1000;
    private static long lastClick = -QUICK_CLICK_MS;

    /** True when this tap comes within a second of the last one that was let through. */
    public static boolean isQuickClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < QUICK_CLICK_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
