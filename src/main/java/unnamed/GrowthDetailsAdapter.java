/*
 * Binds each growth record item to a row of the shared details layout, with its name and its value
 * shown as given.
 */
package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.GrowthRequestItem;

/** The name/value rows of a growth record. */
public final class GrowthDetailsAdapter extends BaseQuickAdapter<GrowthRequestItem, BaseViewHolder> {
    public GrowthDetailsAdapter() {
        super(R.layout.item_growth_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthRequestItem item) {
        helper.k(R.id.detail_name, item.getName());
        helper.k(R.id.detail_value, item.getValue());
    }
}
