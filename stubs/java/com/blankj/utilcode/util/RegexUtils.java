/*
 * Working replacement for AndroidUtilCode's RegexUtils (com.blankj:utilcode): written from its callers.
 * The only served version, 1.30.7, is built on AndroidX: its ToastUtils and Utils need androidx.core classes,
 * and androidx.core's resources cannot be packaged beside support-compat 28's (aapt: "Attribute fontStyle
 * already defined with incompatible format"), so the members the code calls are written here.
 */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    /** Simple mobile number check: 11 digits starting with 1. */
    private static final String MOBILE_SIMPLE = "^1\\d{10}$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(MOBILE_SIMPLE, input);
    }

    /** Whether the whole input matches; an empty or null input never does. */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
