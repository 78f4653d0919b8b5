package unnamed;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/*
 * Android-PickerView's TimePickerView under its minified name, handing on to the stand-in
 * (stubs/libs/com/bigkoo/pickerview): u = show; a = Builder (Y = setType, T = build),
 * b = OnTimeSelectListener (a = onTimeSelect).
 */
public class ka extends TimePickerView {
    ka(TimePickerView.Builder builder) {
        super(builder);
    }

    public void u() {
        show();
    }

    public static class a extends TimePickerView.Builder {
        public a(Context context, b listener) {
            super(context, listener == null ? null : listener::a);
        }

        public a Y(boolean[] type) {
            setType(type);
            return this;
        }

        public ka T() {
            return new ka(this);
        }
    }

    public interface b {
        void a(Date date, View v);
    }
}
