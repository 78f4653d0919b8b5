/*
 * Shows the framework's DatePicker and TimePicker rather than the scrolling wheels
 * Android-PickerView draws itself, and keeps the pick in one Calendar that starts at the time the
 * view was built.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/*
 * Stand-in for Android-PickerView 3.x's TimePickerView: a small working stand-in written from the
 * app's calls (not from the library's source). The framework's DatePicker (year, month, day) and
 * TimePicker (hour, minute) as setType asks, within setRangDate; with a custom layout
 * (setLayoutRes) that layout sits above them and its own buttons act, otherwise "确定" reports the
 * picked time. onTimeChanged follows each change of the wheels. The app's subclasses build it from
 * the Builder.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final int layoutRes;
    private final CustomListener customListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar selected = Calendar.getInstance();

    protected TimePickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.type = builder.type;
        this.layoutRes = builder.layoutRes;
        this.customListener = builder.customListener;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.outSideCancelable = builder.outSideCancelable;
    }

    /** Called with the picked time whenever a wheel changes. */
    protected void onTimeChanged(Date date) {
    }

    @Override
    @SuppressWarnings("deprecation")
    protected View createContentView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
            root.addView(custom);
        } else {
            root.addView(titleBar("", v -> {
                if (listener != null) {
                    listener.onTimeSelect(selected.getTime(), v);
                }
            }));
        }
        if (type[0] || type[1] || type[2]) {
            DatePicker datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                    (view, year, month, day) -> {
                        selected.set(year, month, day);
                        onTimeChanged(selected.getTime());
                    });
            root.addView(datePicker);
        }
        // type[5] (seconds) gets no widget here, so the seconds stay as they were when the view
        // was built; Android-PickerView shows a seconds wheel when type[5] is true.
        if (type[3] || type[4]) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(selected.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, hour, minute) -> {
                selected.set(Calendar.HOUR_OF_DAY, hour);
                selected.set(Calendar.MINUTE, minute);
                onTimeChanged(selected.getTime());
            });
            root.addView(timePicker);
        }
        return root;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private int layoutRes;
        private CustomListener customListener;
        private Calendar startDate;
        private Calendar endDate;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month, day, hour, minute, second: which fields are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
