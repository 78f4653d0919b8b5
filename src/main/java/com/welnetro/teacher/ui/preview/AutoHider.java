/*
 * Hides a view after a fixed delay unless restart is called again: restart shows it and
 * reschedules a single hide task on a Handler built on the creating thread, and release cancels
 * that task and drops the handler, so release must come last.
 */
package com.welnetro.teacher.ui.preview;

import android.os.Handler;
import android.view.View;

public class AutoHider {

    private View view;
    private Handler handler = new Handler();
    private long delayMillis;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.GONE);
        }
    };

    public AutoHider(View view, long delayMillis) {
        this.view = view;
        this.delayMillis = delayMillis;
    }

    public void release() {
        handler.removeCallbacks(hideRunnable);
        hideRunnable = null;
        handler = null;
    }

    public void restart() {
        // Cancelling first keeps at most one pending hide, so every call restarts the full delay.
        handler.removeCallbacks(hideRunnable);
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(hideRunnable, delayMillis);
    }
}
