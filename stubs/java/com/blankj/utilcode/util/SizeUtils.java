/*
 * Working replacement for AndroidUtilCode's SizeUtils (com.blankj:utilcode): written from its callers.
 * The only served version, 1.30.7, is built on AndroidX: its ToastUtils and Utils need androidx.core classes,
 * and androidx.core's resources cannot be packaged beside support-compat 28's (aapt: "Attribute fontStyle
 * already defined with incompatible format"), so the members the code calls are written here.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    /** Device-independent pixels to pixels, rounded, at the screen's density. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
