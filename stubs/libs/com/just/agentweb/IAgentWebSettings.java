package com.just.agentweb;

import android.webkit.WebSettings;

/**
 * Part of the AgentWeb stand-in (AgentWeb is not served by Maven Central), a small working
 * stand-in written from the app's calls: the settings of the WebView that AgentWeb created.
 */
public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
