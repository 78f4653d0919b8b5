package com.welnetro.teacher.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welnetro.teacher.R;

import java.util.HashMap;

import unnamed.DisplayUtils;
import unnamed.PrefsHelper;

public final class LoadingDialogFragment extends DialogFragment {
    private String message = "请稍后....";
    private LoadingView loadingView;
    private TextView messageView;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.c2();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }

        dialog = this.c2();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog = this.c2();
        if (dialog != null) {
            dialog.setOnKeyListener(LoadingKeyListener.INSTANCE);
        }

        this.messageView = new TextView(this.v());
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setTextSize(16.0F);
        }

        textView = this.messageView;
        if (textView != null) {
            textView.setTextColor(PrefsHelper.getColor(R.color.colorPrimary));
        }

        textView = this.messageView;
        if (textView != null) {
            textView.setText(this.message);
        }

        LinearLayout layout = new LinearLayout(this.v());
        int padding = DisplayUtils.dp(10);
        layout.setOrientation(0);
        layout.setGravity(16);
        layout.setPadding(padding, padding, padding * 3, padding);
        this.loadingView = new LoadingView(this.v());
        layout.addView(this.loadingView, DisplayUtils.dp(45), DisplayUtils.dp(45));
        layout.addView(this.messageView);
        textView = this.messageView;
        ViewGroup.LayoutParams layoutParams;
        if (textView != null) {
            layoutParams = textView.getLayoutParams();
        } else {
            layoutParams = null;
        }

        LinearLayout.LayoutParams params = layoutParams instanceof LinearLayout.LayoutParams ?
                (LinearLayout.LayoutParams) layoutParams : null;
        if (params != null) {
            params.leftMargin = DisplayUtils.dp(20);
        }
        return layout;
    }

    // Stops the loading animation.
    @Override
    public void D0() {
        super.D0();
        this.loadingView.stopLoading();
    }

    @Override
    public void F0() {
        super.F0();
        this.clearViewCache();
    }

    // Starts the loading animation.
    @Override
    public void s0(Bundle savedInstanceState) {
        super.s0(savedInstanceState);
        this.loadingView.startLoading();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


    public final void setMessage(String value) {
        this.message = value;
        if (this.messageView != null) {
            this.messageView.setText(value);
        }

    }

    public final void showLoading(FragmentManager manager) {
        super.k2(manager, "loading");
    }


}
