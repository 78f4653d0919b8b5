/*
 * Renders each option as one text view whose selected state and background both follow the item's
 * selected flag.
 */
package unnamed;

import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.GrowthSelectInfo;

/** Selectable options (scope, level, dropdown and choice items): the selected ones are checked. */
public final class GrowthSelectAdapter extends BaseQuickAdapter<GrowthSelectInfo, BaseViewHolder> {
    public GrowthSelectAdapter() {
        super(R.layout.item_growth_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthSelectInfo item) {
        TextView option = helper.e(R.id.select_option);
        option.setText(item.getName());
        // Both the selected state and the background are set on every bind, so a recycled row
        // never keeps the look of the option it showed before.
        option.setSelected(item.getSelected());
        option.setBackgroundResource(item.getSelected() ? R.drawable.bg_growth_option_on : R.drawable.bg_growth_option_off);
    }
}
