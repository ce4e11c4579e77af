/*
 * Working replacement for AgentWeb (com.just.agentweb, not served by any registry): written from its
 * callers, over android.webkit.WebView.
 */
package com.just.agentweb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    /** Clears the WebView disk cache of the app; safe to call from the JavaScript bridge thread. */
    public static void clearDiskCache(final Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebView webView = new WebView(context.getApplicationContext());
            webView.clearCache(true);
            webView.destroy();
        });
    }
}
