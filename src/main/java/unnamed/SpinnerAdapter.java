/*
 * Adapts a list of SpinnerEntity items for a ListView-style popup, where each row shows
 * getSpinnerTitle. The list is held by reference, so later changes to it show after a data-set
 * change.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnetro.teacher.vo.entity.SpinnerEntity;

import java.util.List;

/**
 * The rows of SpinnerPopupWindow: one line of text per entry, its spinner title.
 */
public final class SpinnerAdapter<T extends SpinnerEntity> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    public SpinnerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; these ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView. Otherwise it inflates the platform
        // one-line row, whose root is a TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        textView.setText(getItem(position).getSpinnerTitle());
        return textView;
    }
}
