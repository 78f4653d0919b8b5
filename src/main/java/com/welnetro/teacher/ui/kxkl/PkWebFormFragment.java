/*
 * Shows a server-rendered form inside an AgentWeb view placed in the web_form_view container.
 * initData reads an id from the arguments bundle returned by t() and formats it into the form URL.
 * It passes that URL through ServerUrls.of, loads it, and then turns on zoom and fit-to-width
 * settings. Its view-cache members work the same way as those in PkItemFragment.
 */
package com.welnetro.teacher.ui.kxkl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.ServerUrls;
import kotlin.jvm.internal.Intrinsics;

public final class PkWebFormFragment extends BaseFragment {

    /**
     * id-to-View map for findViewCache, emptied in F0.
     */
    private HashMap viewCache;

    /**
     * Drops cached views after super.F0(), so later lookups search the root from b0() again.
     */
    @Override
    public void F0() {
        super.F0();
        clearViewCache();
    }

    /**
     * Assigned in initData and read only there, to reach its settings.
     */
    private AgentWeb web;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater != null ? inflater.inflate(R.layout.fragment_pk_web_form, container, false) : null;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The root from b0() is searched only on a miss, and null is returned without caching when
     * that root is null.
     */
    public View findViewCache(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = b0();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = t();
        // Missing arguments and a missing "id" key both yield 0, so the form is then requested
        // with id 0.
        int id = arguments != null ? arguments.getInt("id") : 0;
        FrameLayout parent = (FrameLayout) this.findViewCache(ResourceIds.web_form_view);
        // -1 is MATCH_PARENT for both width and height, so the web view fills the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this).setAgentWebParent(parent, params).useDefaultIndicator().createAgentWeb().ready();
        // For id 42, the query ends in id=42.
        String url = String.format("http://reports.example/report/form?id=%d", Arrays.copyOf(new Object[]{Integer.valueOf(id)}, 1));
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(this, *args)");
        AgentWeb agentWeb = preAgentWeb.go(ServerUrls.of(url));

        Intrinsics.checkNotNullExpressionValue(agentWeb, "AgentWeb.with(this)\n    …t/form?id=%d\".format(id))");
        this.web = agentWeb;
        if (agentWeb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
        }

        IAgentWebSettings agentWebSettings = agentWeb.getAgentWebSettings();
        Intrinsics.checkNotNullExpressionValue(agentWebSettings, "web.agentWebSettings");
        WebSettings webSettings = agentWebSettings.getWebSettings();
        // Pinch zoom is enabled, while the on-screen zoom buttons stay hidden.
        webSettings.setSupportZoom(true);
        Intrinsics.checkNotNullExpressionValue(webSettings, "settings");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode lets the page's viewport width apply and
        // opens the page zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }
}
