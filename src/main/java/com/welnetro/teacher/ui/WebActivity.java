/*
 * Plain WebView browser for the "url" extra, with zoom, a progress bar, a title bar and a refresh
 * button. initView sets the layout that the other methods look views up in. initData configures
 * the settings and installs UrlLoadClient, so links stay inside the view. It also adds a
 * WebChromeClient that drives the progress bar and the title, then loads the address through
 * ServerUrls.of. afterInit wires refresh to reload. The back key steps back through page history
 * before leaving the activity.
 */
package com.welnetro.teacher.ui;

import unnamed.ServerUrls;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;

import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends BaseActivity {
    /**
     * Set in initData from the intent; a missing extra is stored as the text "null" by
     * String.valueOf, not as null.
     */
    private String url;
    /**
     * Maps resource id to view; created on the first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    public void afterInit() {
        ((ImageButton) _$_findCachedViewById(ResourceIds.refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((WebView) WebActivity.this._$_findCachedViewById(ResourceIds.webView)).reload();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        this.url = String.valueOf(getIntent().getStringExtra("url"));
        WebView webView = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // LOAD_DEFAULT uses cached content while it is valid and fetches from the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        WebView webView2 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView2, "webView");
        webView2.getSettings().setSupportZoom(true);
        WebView webView3 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView3, "webView");
        WebSettings settings2 = webView3.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings2, "webView.settings");
        settings2.setBuiltInZoomControls(true);
        WebView webView4 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView4, "webView");
        WebSettings settings3 = webView4.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings3, "webView.settings");
        // Wide viewport together with overview mode scales pages to fit the screen width at first
        // load.
        settings3.setUseWideViewPort(true);
        WebView webView5 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView5, "webView");
        WebSettings settings4 = webView5.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings4, "webView.settings");
        settings4.setLoadWithOverviewMode(true);
        WebView webView6 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView6, "webView");
        WebSettings settings5 = webView6.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings5, "webView.settings");
        // Pinch zoom stays on through the built-in controls, but their on-screen buttons are
        // hidden.
        settings5.setDisplayZoomControls(false);
        WebView webView7 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView7, "webView");
        webView7.setWebViewClient(new UrlLoadClient());
        WebView webView8 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView8, "webView");
        webView8.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden with GONE (8), so it takes no layout space.
                if (newProgress == 100) {
                    ProgressBar bar = (ProgressBar) WebActivity.this._$_findCachedViewById(ResourceIds.progress);
                    Intrinsics.checkNotNullExpressionValue(bar, "progress");
                    bar.setVisibility(8);
                } else {
                    ProgressBar bar = (ProgressBar) WebActivity.this._$_findCachedViewById(ResourceIds.progress);
                    Intrinsics.checkNotNullExpressionValue(bar, "progress");
                    // isShown is also false when an ancestor is hidden; setVisibility(0) makes the
                    // bar VISIBLE again when the next page starts.
                    if (!bar.isShown()) {
                        ProgressBar hiddenBar = (ProgressBar) WebActivity.this._$_findCachedViewById(ResourceIds.progress);
                        Intrinsics.checkNotNullExpressionValue(hiddenBar, "progress");
                        hiddenBar.setVisibility(0);
                    }
                    ProgressBar progressBar = (ProgressBar) WebActivity.this._$_findCachedViewById(ResourceIds.progress);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progress");
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the previous text in the title bar unchanged.
                if (title != null) {
                    Locale locale = Locale.CHINA;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.CHINA");
                    String lowerTitle = title.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerTitle, "(this as java.lang.String).toLowerCase(locale)");
                    // A title that looks like a domain name is not shown
                    boolean looksLikeDomain = false;
                    if (!StringsKt.contains(lowerTitle, ".cn", false)) {
                        Locale locale1 = Locale.CHINA;
                        Intrinsics.checkNotNullExpressionValue(locale1, "Locale.CHINA");
                        String lowerTitle1 = title.toLowerCase(locale1);
                        Intrinsics.checkNotNullExpressionValue(lowerTitle1, "(this as java.lang.String).toLowerCase(locale)");
                        if (StringsKt.contains(lowerTitle1, ".com", false)) {
                            looksLikeDomain = true;
                        }
                    } else {
                        looksLikeDomain = true;
                    }
                    if (looksLikeDomain) {
                        TextView textTitle = (TextView) WebActivity.this._$_findCachedViewById(ResourceIds.text_title);
                        Intrinsics.checkNotNullExpressionValue(textTitle, "text_title");
                        textTitle.setText("");
                    } else {
                        TextView textTitle = (TextView) WebActivity.this._$_findCachedViewById(ResourceIds.text_title);
                        Intrinsics.checkNotNullExpressionValue(textTitle, "text_title");
                        textTitle.setText(title);
                    }
                }
            }
        });
        WebView webView9 = (WebView) _$_findCachedViewById(ResourceIds.webView);
        String str = this.url;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
        }
        // Whatever url holds, ServerUrls.of turns it into the address that is actually loaded.
        webView9.loadUrl(ServerUrls.of(str));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // The back key navigates back inside the web view while it has history
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK; any other key, or back with no history left, gets the
        // default handling.
        if (i != 4 || !((WebView) _$_findCachedViewById(ResourceIds.webView)).canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        ((WebView) _$_findCachedViewById(ResourceIds.webView)).goBack();
        return true;
    }
}
