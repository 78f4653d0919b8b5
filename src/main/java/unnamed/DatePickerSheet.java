/*
 * Shows a date-and-time picker as a dialog pinned to the bottom of the screen. Builder fills one
 * PickerOptions, build passes it to newInstance, and the dialog reads it when it creates its
 * window and content. createContentView wires both buttons to onClick and hands the options to
 * PickerWheels. onConfirm turns the wheels' year, month, day, hour and minute into epoch
 * milliseconds for the listener. The options must be set before onCreateDialog runs, and the
 * content view must exist before onConfirm, because pickerState is only created there.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerSheet extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * Set only through newInstance; a sheet made with the bare constructor has none, and
     * onCreateDialog and createContentView read it without a null check.
     */
    PickerOptions options;
    private PickerWheels pickerState;
    /**
     * Holds the last confirmed time in epoch milliseconds; it is written by onConfirm and not read
     * in this class.
     */
    private long selectedMillis;

    private void setOptions(PickerOptions options) {
        this.options = options;
    }

    /**
     * Every setter writes into the same params object, and build hands that object over without
     * copying it, so two sheets built from one Builder share their options and later setter calls
     * change both.
     */
    public static class Builder {
        PickerOptions params = new PickerOptions();

        public DatePickerSheet build() {
            return DatePickerSheet.newInstance(this.params);
        }

        public Builder setColor(int color) {
            this.params.color = color;
            return this;
        }

        public Builder setDescription(String description) {
            this.params.description = description;
            return this;
        }

        public Builder setNote(String note) {
            this.params.note = note;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.params.textSize = textSize;
            return this;
        }

        public Builder setTitle(String title) {
            this.params.title = title;
            return this;
        }

        public Builder setMode(PickerMode mode) {
            this.params.mode = mode;
            return this;
        }

        public Builder setPadding(int padding) {
            this.params.padding = padding;
            return this;
        }

        public Builder setRadius(int radius) {
            this.params.radius = radius;
            return this;
        }

        public Builder setTag(String tag) {
            this.params.tag = tag;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.params.subtitle = subtitle;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.params.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.params.negativeText = negativeText;
            return this;
        }

        /**
         * Dates are passed as epoch milliseconds and stored wrapped in PickerDate, as are the max
         * and min dates below.
         */
        public Builder setDefaultDate(long millis) {
            this.params.defaultDate = new PickerDate(millis);
            return this;
        }

        public Builder setListener(OnDateSetListener listener) {
            this.params.listener = listener;
            return this;
        }

        public Builder setMaxDate(long millis) {
            this.params.maxDate = new PickerDate(millis);
            return this;
        }

        public Builder setMinDate(long millis) {
            this.params.minDate = new PickerDate(millis);
            return this;
        }

        public Builder setFooter(String footer) {
            this.params.footer = footer;
            return this;
        }
    }

    private static DatePickerSheet newInstance(PickerOptions options) {
        DatePickerSheet datePickerSheet = new DatePickerSheet();
        datePickerSheet.setOptions(options);
        return datePickerSheet;
    }

    /**
     * Stretches the window to full width (-1 is MATCH_PARENT), takes its height from the
     * sheetHeight dimension and pins it to the bottom (gravity 80 is Gravity.BOTTOM).
     */
    @Override
    public void T0() {
        super.T0();
        int dimensionPixelSize = Q().getDimensionPixelSize(PickerDimens.sheetHeight);
        Window window = c2().getWindow();
        window.setLayout(-1, dimensionPixelSize);
        window.setGravity(80);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(n(), PickerStyles.sheetDialog);
        // Feature 1 is FEATURE_NO_TITLE, so no title bar takes space above the sheet layout.
        dialog.requestWindowFeature(1);
        // Back and outside taps dismiss only when the cancelable option is set.
        dialog.setCancelable(this.options.cancelable);
        dialog.setCanceledOnTouchOutside(this.options.cancelable);
        dialog.setContentView(createContentView());
        return dialog;
    }

    View createContentView() {
        View contentView = LayoutInflater.from(v()).inflate(PickerLayouts.datePickerSheet, null);
        TextView cancelButton = (TextView) contentView.findViewById(PickerViewIds.cancelButton);
        cancelButton.setOnClickListener(this);
        TextView confirmButton = (TextView) contentView.findViewById(PickerViewIds.confirmButton);
        confirmButton.setOnClickListener(this);
        TextView titleView = (TextView) contentView.findViewById(PickerViewIds.titleView);
        View headerBar = contentView.findViewById(PickerViewIds.headerBar);
        // The title view shows note, the cancel button shows title and the confirm button shows
        // description; the header bar takes color.
        titleView.setText(this.options.note);
        cancelButton.setText(this.options.title);
        confirmButton.setText(this.options.description);
        headerBar.setBackgroundColor(this.options.color);
        // pickerState is created only here, so onConfirm depends on the content view having been
        // built.
        this.pickerState = new PickerWheels(contentView, this.options);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored; both buttons end in a2(), and the confirm button
        // reaches it only after reporting the time.
        int id = view.getId();
        if (id == PickerViewIds.cancelButton) {
            a2();
        } else if (id == PickerViewIds.confirmButton) {
            onConfirm();
        }
    }

    void onConfirm() {
        // clear() zeroes every field first, so seconds and milliseconds are 0 and the result is
        // exact to the minute; fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH,
        // HOUR_OF_DAY and MINUTE, so a picker month of 12 is set as 11.
        Calendar instance = Calendar.getInstance();
        instance.clear();
        instance.set(1, this.pickerState.getYear());
        // the picker reports months starting at 1, Calendar expects 0-based
        instance.set(2, this.pickerState.getMonth() - 1);
        instance.set(5, this.pickerState.getDay());
        instance.set(11, this.pickerState.getHour());
        instance.set(12, this.pickerState.getMinute());
        long timeInMillis = instance.getTimeInMillis();
        this.selectedMillis = timeInMillis;
        OnDateSetListener listener = this.options.listener;
        // A null listener is allowed; the time is still stored and a2() still runs.
        if (listener != null) {
            listener.onDateSet(this, timeInMillis);
        }
        a2();
    }

    @Override
    public void y0(Bundle bundle) {
        super.y0(bundle);
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the soft keyboard hidden on the
        // window returned by n().
        n().getWindow().setSoftInputMode(3);
    }
}
