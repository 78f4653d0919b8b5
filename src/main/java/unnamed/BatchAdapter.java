package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.Batch;

/**
 * The exam batches in the push screen's bottom sheet, one name per row.
 */
public final class BatchAdapter extends BaseQuickAdapter<Batch, BaseViewHolder> {
    public BatchAdapter() {
        super(R.layout.push_simple_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Batch item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.simple_item_name, item.getName());
    }
}
