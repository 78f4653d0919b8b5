/*
 * Full-screen tips dialog that the user can close only through its close image. onCreateView
 * removes the title bar, turns off outside-touch and cancel, and installs a key listener. onResume
 * makes the window transparent and stretches it to match the parent both ways. Tapping close first
 * calls the optional OnTipsConfirmListener set through setListener and then dismisses.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TipsAdapter;

public final class TipsDialogFragment extends DialogFragment {
    /**
     * Shared factory; create() returns a plain instance with no arguments.
     */
    public static final TipsDialogFactory FACTORY = new TipsDialogFactory(null);
    private final TipsAdapter adapter = new TipsAdapter(new ArrayList());
    /**
     * Null until setListener is called. When it is null the close tap still dismisses but calls
     * nothing. It lives only in this field, so a recreated fragment starts without it.
     */
    private OnTipsConfirmListener listener;
    /**
     * View-id lookup cache for findCachedView, emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Called once per close tap, just before the dialog is dismissed.
     */
    public interface OnTipsConfirmListener {
        void onConfirm();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Every dialog call is guarded because getDialog() is null when the fragment is not shown
        // as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It is requested here because the dialog's
            // content is not set yet, which such requests require.
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Together with the previous call, neither outside taps nor the back key close the
            // dialog, so the close image is the exit.
            dialog3.setCancelable(false);
        }
        Dialog dialog4 = getDialog();
        if (dialog4 != null) {
            dialog4.setOnKeyListener(BackKeyListener.INSTANCE);
        }
        return inflater.inflate(R.layout.assess_layout_tips, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        WindowManager.LayoutParams layoutParams;
        // Done on every resume, when the dialog window exists and its attributes can be changed.
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Color 0 is fully transparent, so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        WindowManager windowManager = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "requireActivity().windowManager");
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        if (window != null) {
            layoutParams = window.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            // -1 is MATCH_PARENT, making the window cover the full width and height.
            layoutParams.width = -1;
        }
        if (layoutParams != null) {
            layoutParams.height = -1;
        }
        if (window != null) {
            // The attributes object must be handed back for the new size to take effect.
            window.setAttributes(layoutParams);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) findCachedView(ResourceIds.close_view)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // The listener runs before dismiss so it acts while the dialog is still attached.
                OnTipsConfirmListener listener = TipsDialogFragment.listenerOf(TipsDialogFragment.this);
                if (listener != null) {
                    listener.onConfirm();
                }
                TipsDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Emptied when the view is destroyed so lookups never return views from an old layout.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Lazily builds the cache and searches the fragment's root view on a miss. It returns null
     * when there is no view yet. Null results are stored, so a missing id is searched again next
     * time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Passing null throws through the parameter check; to stop callbacks, don't call this at all.
     */
    public final void setListener(OnTipsConfirmListener onTipsConfirmListener) {
        Intrinsics.checkNotNullParameter(onTipsConfirmListener, "listener");
        this.listener = onTipsConfirmListener;
    }

    public static final class TipsDialogFactory {
        private TipsDialogFactory() {
        }

        public TipsDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TipsDialogFragment create() {
            return new TipsDialogFragment();
        }
    }

    /**
     * Static accessor the close-click handler uses to read the private listener.
     */
    public static final OnTipsConfirmListener listenerOf(TipsDialogFragment tipsDialogFragment) {
        return tipsDialogFragment.listener;
    }
}
