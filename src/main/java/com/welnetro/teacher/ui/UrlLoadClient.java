/*
 * WebViewClient that logs each requested URL and loads it in the same web view, so links never go
 * to another app.
 */
package com.welnetro.teacher.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class UrlLoadClient extends WebViewClient {
    UrlLoadClient() {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("url   ");
        sb.append(str);
        Logger.e$default(sb.toString(), null, 2, null);
        // Returning true in both branches tells WebView the load was handled; with no view,
        // nothing is loaded at all.
        if (webView == null) {
            return true;
        }
        Intrinsics.checkNotNull(str);
        webView.loadUrl(str);
        return true;
    }
}
