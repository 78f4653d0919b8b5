package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.kxkl.PositionListener;
import com.welnetro.teacher.vo.entity.PkItemInfo;

/**
 * One row per evaluation perspective: its name, its criteria (PkChildItemAdapter) and the score
 * given, kept within minValue..maxValue in userValue. Each bind and change reports the total. Without a
 * position listener (PkItemDetailsActivity) the scores are shown read-only.
 */
public final class PkItemAdapter extends BaseQuickAdapter<PkItemInfo, BaseViewHolder> {
    private PositionListener positionListener;

    public PkItemAdapter() {
        super(R.layout.item_pk_item);
    }

    public final void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    public final int getTotalScore() {
        int total = 0;
        for (PkItemInfo info : getData()) {
            total += info.getUserValue();
        }
        return total;
    }

    /** Perspectives with no score given yet (userValue 0). */
    public final int getUnscoredCount() {
        int count = 0;
        for (PkItemInfo info : getData()) {
            if (info.getUserValue() == 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, PkItemInfo item) {
        helper.k(R.id.perspective_name, item.getPerspectiveName() + "（" + item.getMinValue() + "-" + item.getMaxValue() + "分）");
        PkChildItemAdapter childAdapter = new PkChildItemAdapter();
        RecyclerView children = helper.e(R.id.perspective_items);
        children.setAdapter(childAdapter);
        childAdapter.setNewData(item.getItems());
        EditText score = helper.e(R.id.perspective_score);
        Object old = score.getTag();
        if (old instanceof TextWatcher) {
            score.removeTextChangedListener((TextWatcher) old);
        }
        score.setText(item.getUserValue() == 0 ? "" : String.valueOf(item.getUserValue()));
        // scored only where a listener takes the total (PkItemFragment); the details screen shows the scores
        score.setEnabled(positionListener != null);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int value;
                try {
                    value = Integer.parseInt(s.toString().trim());
                } catch (NumberFormatException e) {
                    value = 0;
                }
                item.setUserValue(s.toString().trim().isEmpty() ? 0 : Math.max(item.getMinValue(), Math.min(item.getMaxValue(), value)));
                if (positionListener != null) {
                    positionListener.onPositionSelected(getTotalScore());
                }
            }
        };
        score.setTag(watcher);
        score.addTextChangedListener(watcher);
        // scores put back from the cache show in the total too
        if (positionListener != null) {
            positionListener.onPositionSelected(getTotalScore());
        }
    }
}
