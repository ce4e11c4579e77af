package com.dw.chopsticksdoctor.utils;

import android.content.Context;
import android.webkit.WebStorage;

import com.just.agentweb.AgentWebConfig;

/**
 * Odds and ends of the settings screen.
 */
public class CommonUtils {

    /** Clears what the H5 pages left: the WebView disk cache and their web storage. */
    public static void clearWevViewCache(Context context) {
        AgentWebConfig.clearDiskCache(context);
        WebStorage.getInstance().deleteAllData();
    }
}
