package com.xiaofu.lib_base_xiaofu.fancy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the base library's FancyDialog (com.xiaofu.lib_base_xiaofu, the maker's own
 * library, not available): a small working stand-in written from the app's calls. A dialog
 * fragment that shows the given layout at the given width (dp), hands its view to the bind
 * listener, and is closed by a touch outside or the back key only where allowed. a2, k2 and q0 are
 * the minified names of dismiss, show and isAdded that ui/file/FileDispatcherActivity calls.
 */
public class FancyDialog extends DialogFragment {
    private static final String LAYOUT_ID = "layout_id";
    private static final String WIDTH = "width";
    private static final String OUTSIDE_CANCELABLE = "outside_cancelable";
    private static final String BACK_CANCELABLE = "back_cancelable";

    private OnBindViewListener onBindViewListener;

    public interface OnBindViewListener {
        void onBindView(FancyDialog dialog, View view);
    }

    public static FancyDialog newInstance() {
        FancyDialog dialog = new FancyDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public FancyDialog setOutsideCancelable(boolean cancelable) {
        requireArguments().putBoolean(OUTSIDE_CANCELABLE, cancelable);
        return this;
    }

    public FancyDialog setBackCancelable(boolean cancelable) {
        requireArguments().putBoolean(BACK_CANCELABLE, cancelable);
        return this;
    }

    public FancyDialog setLayoutId(int layoutId) {
        requireArguments().putInt(LAYOUT_ID, layoutId);
        return this;
    }

    /** The dialog's width in dp. */
    public FancyDialog setWidth(Activity activity, int width) {
        requireArguments().putInt(WIDTH, DensityUtils.dp2px(activity, width));
        return this;
    }

    public FancyDialog setOnBindViewListener(OnBindViewListener listener) {
        this.onBindViewListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(LAYOUT_ID), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onBindViewListener != null) {
            onBindViewListener.onBindView(this, view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = requireArguments();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final boolean back = args.getBoolean(BACK_CANCELABLE, true);
        dialog.setCanceledOnTouchOutside(args.getBoolean(OUTSIDE_CANCELABLE, true));
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !back);
        sizeWindow(dialog, args.getInt(WIDTH));
    }

    static void sizeWindow(Dialog dialog, int widthPx) {
        Window window = dialog.getWindow();
        if (window != null && widthPx > 0) {
            window.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Minified name of dismiss that ui/file/FileDispatcherActivity calls. */
    public void a2() {
        dismiss();
    }

    /** Minified name of show(FragmentManager, String) that ui/file/FileDispatcherActivity calls. */
    public void k2(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Minified name of isAdded that ui/file/FileDispatcherActivity calls. */
    public boolean q0() {
        return isAdded();
    }
}
