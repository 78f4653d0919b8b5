package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.GrowthInfo;

/**
 * Rows of the award records list (GrowUpFragment): title, classify, date and review state, with
 * the edit and delete buttons as child clicks.
 */
public final class GrowthListAdapter extends BaseQuickAdapter<GrowthInfo, BaseViewHolder> {
    public GrowthListAdapter() {
        super(R.layout.item_growth_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthInfo item) {
        helper.k(R.id.growth_title, item.getTitle());
        helper.k(R.id.growth_classify, item.getGrowthClassifyParentName() + " / " + item.getGrowthClassifyName());
        helper.k(R.id.growth_time, item.getGetDatetime());
        // 1 审核中, 2 通过, any other status 不通过 (as the details screen shows it).
        helper.k(R.id.growth_status, item.getStatus() == 1 ? "审核中" : item.getStatus() == 2 ? "通过" : "不通过");
        helper.c(R.id.delete_button);
        helper.c(R.id.edit_button);
    }
}
