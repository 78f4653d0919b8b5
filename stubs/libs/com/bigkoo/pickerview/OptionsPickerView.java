package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView: a small working stand-in written from
 * the app's calls (not from the library's source). One wheel (NumberPicker) per list given to
 * setNPicker; "确定" reports the index picked on each wheel (0 for a missing wheel). The app's
 * minified subclass builds it from the Builder.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final String title;
    private final List<?>[] options = new List<?>[3];
    private final int[] selected = new int[3];

    protected OptionsPickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.title = builder.title;
    }

    /** Independent (not linked) wheels; a null list leaves its wheel out. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        options[0] = options1;
        options[1] = options2;
        options[2] = options3;
        selected[0] = selected[1] = selected[2] = 0;
    }

    @Override
    protected View createContentView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar(title, v -> {
            if (listener != null) {
                listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
        }));
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            if (options[i] == null || options[i].isEmpty()) {
                continue;
            }
            String[] labels = new String[options[i].size()];
            for (int j = 0; j < labels.length; j++) {
                labels[j] = String.valueOf(options[i].get(j));
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDisplayedValues(labels);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setWrapSelectorWheel(false);
            wheel.setValue(selected[i]);
            int index = i;
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> selected[index] = newValue);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        return root;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
