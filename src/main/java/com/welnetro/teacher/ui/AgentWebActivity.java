/*
 * Hosts an AgentWeb page in a bare FrameLayout and passes the activity's pause, resume and destroy
 * on to the page.
 */
package com.welnetro.teacher.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;

/** Shows the web page given in the "url" extra, full screen. */
public class AgentWebActivity extends AppCompatActivity {
    private AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // -1 by -1 is MATCH_PARENT both ways; the page load starts here, so agentWeb is set before
        // any lifecycle callback below uses it.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tears the web view down together with the screen.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
