package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * Stand-in for Android-PickerView 3.x's BasePickerView: a small working stand-in written from the
 * app's calls (not from the library's source). A plain dialog whose content the subclass builds
 * each time it is shown; the standard title bar has "取消" (dismiss) and "确定" (report, dismiss).
 */
public abstract class BasePickerView {
    protected final Context context;
    protected boolean outSideCancelable = true;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    protected abstract View createContentView();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setContentView(createContentView());
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected View titleBar(String title, View.OnClickListener onConfirm) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = barText(title);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = barText("确定");
        confirm.setOnClickListener(v -> {
            onConfirm.onClick(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        return bar;
    }

    private TextView barText(String text) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }
}
