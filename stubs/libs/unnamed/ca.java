package unnamed;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

/*
 * Android-PickerView's OptionsPickerView under its minified name, handing on to the stand-in
 * (stubs/libs/com/bigkoo/pickerview): z = setNPicker, u = show; a = Builder (N = setTitleText,
 * M = build), b = OnOptionsSelectListener (a = onOptionsSelect).
 */
public class ca<T> extends OptionsPickerView<T> {
    ca(OptionsPickerView.Builder builder) {
        super(builder);
    }

    public void z(List<T> options1, List<T> options2, List<T> options3) {
        setNPicker(options1, options2, options3);
    }

    public void u() {
        show();
    }

    public static class a extends OptionsPickerView.Builder {
        public a(Context context, b listener) {
            super(context, listener == null ? null : listener::a);
        }

        public a N(String title) {
            setTitleText(title);
            return this;
        }

        public <T> ca<T> M() {
            return new ca<>(this);
        }
    }

    public interface b {
        void a(int options1, int options2, int options3, View v);
    }
}
