/*
 * Working replacement for xUtils' LogUtil (org.xutils, not served by any registry): written from its callers.
 * Error-level logging, tagged with the calling class.
 */
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        Log.e(className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName(), String.valueOf(msg));
    }
}
