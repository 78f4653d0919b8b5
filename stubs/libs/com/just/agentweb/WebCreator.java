package com.just.agentweb;

import android.webkit.WebView;

/**
 * Part of the AgentWeb stand-in (AgentWeb is not served by Maven Central), a small working
 * stand-in written from the app's calls: gives the WebView that AgentWeb created.
 */
public interface WebCreator {
    WebView getWebView();
}
