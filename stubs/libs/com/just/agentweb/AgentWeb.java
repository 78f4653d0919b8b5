/*
 * Hands the activity, parent and layout params from AgentBuilder through IndicatorBuilder to
 * CommonBuilder; createAgentWeb then builds the WebView and its frame and adds them to the parent
 * at once, before go is called. ready returns the same object, and go with a null or empty url
 * loads nothing. getWebCreator, getAgentWebSettings and getWebLifeCycle all act on that one
 * WebView. After the lifecycle's onDestroy, the view is detached and destroyed, so none of them
 * may be used again.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AgentWeb 4.x (com.just.agentweb is not served by Maven Central): a small working
 * stand-in written from the app's calls. The builder chain creates a real android.webkit.WebView
 * (JavaScript and DOM storage on, links opened in the same view), adds it to the given parent
 * with the given layout params, and with the default indicator a thin progress bar above it that
 * follows the page's loading. go(url) loads the page.
 */
public class AgentWeb {
    private final WebView webView;
    private final ViewGroup frame;

    private AgentWeb(Context context, ViewGroup parent, ViewGroup.LayoutParams params, boolean indicator) {
        webView = new WebView(context);
        frame = new FrameLayout(context);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        final ProgressBar progress;
        if (indicator) {
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            int height = Math.round(3 * context.getResources().getDisplayMetrics().density);
            frame.addView(progress, new FrameLayout.LayoutParams(-1, height));
        } else {
            progress = null;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress != null) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        parent.addView(frame, params);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) {
                    parent.removeView(frame);
                }
                frame.removeView(webView);
                webView.stopLoading();
                webView.destroy();
            }
        };
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(activity, parent, params);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams params;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.params = params;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(activity, parent, params, true);
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams params;
        private final boolean indicator;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params, boolean indicator) {
            this.activity = activity;
            this.parent = parent;
            this.params = params;
            this.indicator = indicator;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(activity, parent, params, indicator));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
