/*
 * Working replacement for AgentWeb (com.just.agentweb, not served by any registry): written from its
 * callers, over android.webkit.WebView.
 */
package com.just.agentweb;

/** The view client handed to {@link AgentWeb}; the same callbacks as android.webkit's. */
public class WebViewClient extends android.webkit.WebViewClient {
}
