/*
 * Working replacement for AndroidUtilCode's GsonUtils (com.blankj:utilcode): written from its callers.
 * The only served version, 1.30.7, is built on AndroidX: its ToastUtils and Utils need androidx.core classes,
 * and androidx.core's resources cannot be packaged beside support-compat 28's (aapt: "Attribute fontStyle
 * already defined with incompatible format"), so the members the code calls are written here.
 */
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
