/*
 * Working replacement for AgentWeb (com.just.agentweb, not served by any registry): written from its
 * callers, over android.webkit.WebView.
 */
package com.just.agentweb;

/** The chrome client handed to {@link AgentWeb}; the same callbacks as android.webkit's. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
