package com.just.agentweb;

/**
 * Part of the AgentWeb stand-in (AgentWeb is not served by Maven Central), a small working
 * stand-in written from the app's calls: passes the page's lifecycle on to the WebView.
 */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
