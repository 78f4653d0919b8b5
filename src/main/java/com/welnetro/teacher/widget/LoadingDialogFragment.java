/*
 * Shows a modal progress dialog with a loading animation beside a line of text, both built in code
 * rather than from a layout. The message is kept in a field, so setMessage works both before the
 * views exist, when onCreateView picks it up, and afterwards, when the text view is updated
 * directly. The animation is started in onActivityCreated, after onCreateView has made the view,
 * and stopped in onDestroy. Every closing method ends in dismissLoading.
 */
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

import unnamed.DimenUtils;
import unnamed.PrefsHelper;

public final class LoadingDialogFragment extends DialogFragment {
    /**
     * Default text, replaced through setMessage or setLoadingText and read when the view is built.
     */
    private String message = "请稍后....";
    private LoadingView loadingView;
    private TextView messageView;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before the dialog's
            // content is set, so it is done here in onCreateView.
            dialog.requestWindowFeature(1);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            // With outside taps already ignored, this listener also swallows the back key, so
            // neither of them closes the dialog.
            dialog.setOnKeyListener(LoadingKeyListener.INSTANCE);
        }

        this.messageView = new TextView(this.getContext());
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

        LinearLayout layout = new LinearLayout(this.getContext());
        int padding = DimenUtils.dp(10);
        // Orientation 0 is horizontal and gravity 16 is center-vertical, so the 45 dp animation
        // and the text sit side by side on one centered line.
        layout.setOrientation(0);
        layout.setGravity(16);
        // The right padding is three times the others, giving 10, 10, 30 and 10 dp for left, top,
        // right and bottom.
        layout.setPadding(padding, padding, padding * 3, padding);
        this.loadingView = new LoadingView(this.getContext());
        layout.addView(this.loadingView, DimenUtils.dp(45), DimenUtils.dp(45));
        layout.addView(this.messageView);
        // addView has already given the text view LinearLayout params, so the left margin is set
        // on those after adding it rather than before.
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
            params.leftMargin = DimenUtils.dp(20);
        }
        return layout;
    }

    // Stops the loading animation.
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loadingView.stopLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    // Starts the loading animation.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadingView.startLoading();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


    /**
     * Before onCreateView only the field changes and the new view picks it up when it is built.
     * Afterwards the visible text also changes at once.
     */
    public final void setMessage(String value) {
        this.message = value;
        if (this.messageView != null) {
            this.messageView.setText(value);
        }

    }

    public final void showLoading(FragmentManager manager) {
        // Shows the dialog under the fixed tag "loading"; showDialog lets the caller choose the
        // tag instead.
        super.show(manager, "loading");
    }

    public final void showDialog(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public final boolean isShowing() {
        // Reports whether the fragment is attached, not whether the dialog window is visible on
        // screen.
        return this.isAdded();
    }

    // The names the screens close it by; a dialog that is not shown is left alone.
    public final void dismissLoading() {
        if (this.isAdded()) {
            // Allowing state loss avoids the exception a plain dismiss throws once the host has
            // saved its state.
            this.dismissAllowingStateLoss();
        }
    }

    public final void hideLoading() {
        this.dismissLoading();
    }

    /**
     * Same as hideLoading: both only delegate to dismissLoading.
     */
    public final void a2() {
        this.dismissLoading();
    }

    public final void setLoadingText(String value) {
        this.setMessage(value);
    }


}
