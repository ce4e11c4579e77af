/*
 * Working replacement for AndroidUtilCode's KeyboardUtils (com.blankj:utilcode): written from its callers.
 * The only served version, 1.30.7, is built on AndroidX: its ToastUtils and Utils need androidx.core classes,
 * and androidx.core's resources cannot be packaged beside support-compat 28's (aapt: "Attribute fontStyle
 * already defined with incompatible format"), so the members the code calls are written here.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
