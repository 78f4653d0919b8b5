/*
 * Shows a web report page for the current teacher inside a WebView. A drawer button toggles the
 * host MainActivity's drawer, and pull-to-refresh on the KRefreshLayout reloads the page. initData
 * turns on JavaScript and zoom settings, loads the URL built from PrefsHelper.getTeacherId(), and
 * attaches a chrome client and a web client. The chrome client drives the progress bar, and the
 * web client loads followed links into this same WebView. Views are looked up through
 * getCachedView, whose cache onDestroyView empties so that views from an old hierarchy are not
 * reused.
 */
package com.welnetro.teacher.ui.duty;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.ui.MainActivity;

import gorden.refresh.KRefreshLayout;

import java.util.HashMap;

import unnamed.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l91;
import unnamed.m51;
import unnamed.p81;

public final class DutyWeekFragment extends BaseFragment {
    /**
     * Maps view id to the View found in the current fragment view; getCachedView creates it
     * lazily.
     */
    private HashMap viewCache2;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache2;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void initListener() {
        ((ImageView) this.getCachedView(ResourceIds.drawer_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentActivity fragmentActivity = DutyWeekFragment.this.getActivity();
                // Does nothing when the host is not a MainActivity or the fragment is detached.
                MainActivity activity = (MainActivity) (!(fragmentActivity instanceof MainActivity) ? null : fragmentActivity);
                if (activity != null) {
                    activity.toggleDrawer();
                }

            }
        });
        // Listener object for setKRefreshListener: its e method casts the received object to
        // KRefreshLayout, runs refresh, and returns m51.a as a fixed result.
        final class RefreshListener extends l91 implements p81 {

            RefreshListener() {
                super(1);
            }

            /**
             * Reloads the current page and then calls C(true) on the refresh layout.
             */
            public final void refresh(KRefreshLayout it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ((WebView) DutyWeekFragment.this.getCachedView(ResourceIds.webView)).reload();
                ((KRefreshLayout) DutyWeekFragment.this.getCachedView(ResourceIds.web_refresh_layout)).C(true);
            }

            @Override
            public Object e(Object o) {
                this.refresh((KRefreshLayout) o);
                return m51.a;
            }
        }
        ((KRefreshLayout) this.getCachedView(ResourceIds.web_refresh_layout)).setKRefreshListener(new RefreshListener());
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData(Bundle savedInstanceState) {
        // Each setting re-reads the WebView through getCachedView; after the first lookup these
        // are map hits that return the same object.
        WebView webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        settings.setJavaScriptEnabled(true);
        webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        settings.setUseWideViewPort(true);
        webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        settings.setLoadWithOverviewMode(true);
        webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        settings = webView.getSettings();
        settings.setSupportZoom(true);
        webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        settings.setBuiltInZoomControls(true);
        // Built-in zoom is enabled while the on-screen zoom buttons stay hidden, so zooming is by
        // pinch only.
        webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        settings.setDisplayZoomControls(false);
        ((WebView) this.getCachedView(ResourceIds.webView)).loadUrl("http://reports.example/Admin/AppPatrolReport?teacherId=" + PrefsHelper.getTeacherId());
        // Just above, the page loaded is the report path with the teacherId query parameter taken
        // from PrefsHelper, and this happens before the two clients below are attached.
        webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is set to 8 (View.GONE); otherwise it is set to 0 (View.VISIBLE)
                // and given the new value. Every lookup is null-checked because getCachedView
                // returns null once the fragment's view is gone.
                if (newProgress == 100) {
                    ProgressBar bar = (ProgressBar) DutyWeekFragment.this.getCachedView(ResourceIds.progress_bar);
                    if (bar != null) {
                        bar.setVisibility(8);
                    }
                } else {
                    ProgressBar bar = (ProgressBar) DutyWeekFragment.this.getCachedView(ResourceIds.progress_bar);
                    if (bar != null) {
                        bar.setVisibility(0);
                    }

                    bar = (ProgressBar) DutyWeekFragment.this.getCachedView(ResourceIds.progress_bar);
                    if (bar != null) {
                        bar.setProgress(newProgress);
                    }
                }

            }
        });
        webView = (WebView) this.getCachedView(ResourceIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intrinsics.checkNotNullParameter(request, "request");
                // On API 21 and above the URL is loaded into the same WebView and true is
                // returned, so links never leave the fragment.
                if (Build.VERSION.SDK_INT >= 21) {
                    ((WebView) DutyWeekFragment.this.getCachedView(ResourceIds.webView)).loadUrl(request.getUrl().toString());
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView target = (WebView) DutyWeekFragment.this.getCachedView(ResourceIds.webView);
                Intrinsics.checkNotNull(url);
                target.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when no inflater is given.
        return inflater != null ? inflater.inflate(R.layout.fragment_duty_week, container, false) : null;
    }

    /**
     * Returns null while the fragment has no view; found views, or null results, are stored per
     * id.
     */
    public View getCachedView(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache2.get(id)) == null) {
            View root;
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache2.put(id, view);
        }

        return view;
    }
}
