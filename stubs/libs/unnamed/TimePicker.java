package unnamed;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/*
 * Android-PickerView's TimePickerView under the alias ReadPapersFragment and AddGrowthActivity
 * use, handing on to the stand-in (stubs/libs/com/bigkoo/pickerview). TimePickerBuilder =
 * Builder; setRangeDate(years) = setRangDate from 1 January of the first year to 31 December of
 * the last; setCancelable = setOutSideCancelable; setTextSize sets the wheels' text size, which
 * the framework pickers of the stand-in keep as they are. setOnTimeSelectListener follows each
 * change of the wheels.
 */
public class TimePicker extends TimePickerView {
    private unnamed.OnTimeSelectListener changeListener;

    TimePicker(TimePickerView.Builder builder) {
        super(builder);
    }

    public void setOnTimeSelectListener(unnamed.OnTimeSelectListener listener) {
        this.changeListener = listener;
    }

    @Override
    protected void onTimeChanged(Date date) {
        if (changeListener != null) {
            changeListener.onTimeSelect(date);
        }
    }

    public static class TimePickerBuilder extends TimePickerView.Builder {
        public TimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
            super(context, listener);
        }

        @Override
        public TimePickerBuilder setType(boolean[] type) {
            super.setType(type);
            return this;
        }

        @Override
        public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
            super.setLayoutRes(layoutRes, customListener);
            return this;
        }

        public TimePickerBuilder setRangeDate(int startYear, int endYear) {
            Calendar start = Calendar.getInstance();
            start.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
            Calendar end = Calendar.getInstance();
            end.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
            setRangDate(start, end);
            return this;
        }

        public TimePickerBuilder setTextSize(int size) {
            return this;
        }

        public TimePickerBuilder setCancelable(boolean cancelable) {
            setOutSideCancelable(cancelable);
            return this;
        }

        public TimePicker build() {
            return new TimePicker(this);
        }
    }
}
