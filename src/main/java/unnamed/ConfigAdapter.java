package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.AssessConfigGroup;

/** One row per group of assessment criteria, with whether the group is rated yet (status 0 = not yet). */
public class ConfigAdapter extends BaseQuickAdapter<AssessConfigGroup, BaseViewHolder> {
    public ConfigAdapter() {
        super(R.layout.item_assess_config);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessConfigGroup item) {
        helper.k(R.id.config_group_name, item.getGroupName());
        helper.k(R.id.config_group_state, item.getStatus() == 0 ? "未评" : "已评");
    }
}
