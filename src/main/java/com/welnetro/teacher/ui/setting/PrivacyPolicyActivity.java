/*
 * Shows the privacy policy in a WebView with a progress bar. initData enables JavaScript, wide
 * viewport, overview mode and zoom with the on-screen zoom controls hidden. It then loads the
 * address returned by ServerUrls.of and installs a chrome client that drives the progress bar. It
 * also installs a view client that loads every link in the same WebView. All views come from
 * findCachedViewById, so after the first lookup each repeated fetch of the WebView returns the
 * same instance.
 */
package com.welnetro.teacher.ui.setting;

import unnamed.ServerUrls;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;

import java.util.HashMap;

public final class PrivacyPolicyActivity extends BaseActivity {
    private HashMap cachedViews;

    @Override
    public void afterInit() {
        ((Toolbar) this.findCachedViewById(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyPolicyActivity.this.onBackPressed();
            }
        });
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initData(Bundle savedInstanceState) {
        WebView webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        WebSettings settings = webView.getSettings();
        // Every settings call below acts on that same cached WebView. Repeating the lookup only
        // adds a map read.
        settings.setJavaScriptEnabled(true);
        webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        webView.getSettings().setSupportZoom(true);
        webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        settings = webView.getSettings();
        // Built-in zoom stays on while its overlay is hidden, so zooming happens only by gesture.
        settings.setDisplayZoomControls(false);
        ((WebView) this.findCachedViewById(ResourceIds.webView)).loadUrl(ServerUrls.of("http://app.school.example/privacy-policy.html"));
        webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with View.GONE (8). Any lower value makes it visible
                // (View.VISIBLE, 0) and shows the value, so 40 sets the progress to 40.
                if (newProgress == 100) {
                    ProgressBar progressBar = (ProgressBar) PrivacyPolicyActivity.this.findCachedViewById(ResourceIds.progressBar);
                    // The null checks cover a layout that has no progress bar; in that case
                    // progress updates are skipped.
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
                } else {
                    ProgressBar progressBar = (ProgressBar) PrivacyPolicyActivity.this.findCachedViewById(ResourceIds.progressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(0);
                    }

                    progressBar = (ProgressBar) PrivacyPolicyActivity.this.findCachedViewById(ResourceIds.progressBar);
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }

            }
        });
        webView = (WebView) this.findCachedViewById(ResourceIds.webView);
        // Keep every navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                ((WebView) PrivacyPolicyActivity.this.findCachedViewById(ResourceIds.webView)).loadUrl(request.getUrl().toString());
                // Returning true tells the WebView that the app handled this navigation, so the
                // default loading path does not run. The explicit loadUrl above is the only load.
                return true;
            }

            // This String overload is the deprecated signature that older Android versions call,
            // so it mirrors the request-based version.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ((WebView) PrivacyPolicyActivity.this.findCachedViewById(ResourceIds.webView)).loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_privacy_policy);
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
