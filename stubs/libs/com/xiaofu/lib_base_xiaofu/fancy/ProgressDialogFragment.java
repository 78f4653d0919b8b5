package com.xiaofu.lib_base_xiaofu.fancy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the base library's ProgressDialogFragment (com.xiaofu.lib_base_xiaofu, the maker's
 * own library, not available): a small working stand-in written from the app's calls. A dialog
 * fragment that shows the given progress layout at the given width (dp), cancelable or not.
 */
public class ProgressDialogFragment extends DialogFragment {
    private static final String LAYOUT_RES = "layout_res";
    private static final String WIDTH = "width";
    private static final String CANCELABLE = "cancelable";

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(requireArguments().getBoolean(CANCELABLE, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(LAYOUT_RES), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            FancyDialog.sizeWindow(dialog, requireArguments().getInt(WIDTH));
        }
    }

    public static class Builder {
        private boolean cancelable = true;
        private int layoutRes;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** The dialog, {@code width} dp wide. */
        public ProgressDialogFragment create(Activity activity, int width) {
            Bundle args = new Bundle();
            args.putBoolean(CANCELABLE, cancelable);
            args.putInt(LAYOUT_RES, layoutRes);
            args.putInt(WIDTH, DensityUtils.dp2px(activity, width));
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
