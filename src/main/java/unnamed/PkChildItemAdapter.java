/*
 * Binds each PkChildItemInfo to a row inflated from item_pk_child, showing its name and its
 * maximum value with a score suffix appended.
 */
package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.PkChildItemInfo;

public final class PkChildItemAdapter extends BaseQuickAdapter<PkChildItemInfo, BaseViewHolder> {
    public PkChildItemAdapter() {
        super(R.layout.item_pk_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, PkChildItemInfo item) {
        helper.setText(R.id.name_of_scoring, item.getName());
        helper.setText(R.id.score_text, item.getMaxValue() + "分");
    }
}
