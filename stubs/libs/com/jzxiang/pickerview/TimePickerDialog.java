package com.jzxiang.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/*
 * Stand-in for JZXiang TimePickerDialog 1.0.x (com.jzxiang.pickerview): a small working stand-in
 * written from the app's calls (not from the library's source). A DialogFragment with a title
 * bar (cancel, title, sure; coloured with the theme colour) over the framework's DatePicker and
 * TimePicker, limited to the min/max time and starting at the current time; "sure" reports the
 * picked time to the callback. The wheel texts, colours, text size and cyclic flag style the
 * library's own wheels; the framework pickers keep their look.
 */
public class TimePickerDialog extends DialogFragment {
    /** The options the Builder was given (the defaults when none). */
    private Builder options = new Builder();
    private final Calendar picked = Calendar.getInstance();

    public TimePickerDialog() {
    }

    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(requireContext());
        bar.setBackgroundColor(options.themeColor);
        TextView cancel = barText(options.cancelText);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(options.titleText);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(options.sureText);
        sure.setOnClickListener(v -> {
            if (options.callBack != null) {
                options.callBack.onDateSet(this, picked.getTimeInMillis());
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        picked.setTimeInMillis(options.currentMillis);
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        DatePicker datePicker = new DatePicker(requireContext());
        if (options.minMillis > 0) {
            datePicker.setMinDate(options.minMillis);
        }
        if (options.maxMillis > 0) {
            datePicker.setMaxDate(options.maxMillis);
        }
        datePicker.init(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> picked.set(year, month, day));
        root.addView(datePicker);
        TimePicker timePicker = new TimePicker(requireContext());
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(picked.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(picked.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
        });
        root.addView(timePicker);
        dialog.setContentView(root);
        return dialog;
    }

    private TextView barText(String text) {
        TextView view = new TextView(requireContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelText = "取消";
        private String sureText = "确定";
        private String titleText = "";
        private long minMillis;
        private long maxMillis;
        private long currentMillis = System.currentTimeMillis();
        private int themeColor;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            this.sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            this.minMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            this.maxMillis = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            this.currentMillis = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** The framework pickers show date and time, which is what Type.ALL asks for. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            return this;
        }

        public Builder setDayText(String text) {
            return this;
        }

        public Builder setHourText(String text) {
            return this;
        }

        public Builder setMinuteText(String text) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        /** Gives the options to a new dialog (the app builds its minified subclass). */
        protected <D extends TimePickerDialog> D into(D dialog) {
            ((TimePickerDialog) dialog).options = this;
            return dialog;
        }
    }
}
