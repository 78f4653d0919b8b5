/*
 * Binds one AverageInfo per row: the name cell lists the perspective name and then each child
 * criterion's name on its own line, and the value cell holds the average to two decimals with 分
 * appended.
 */
package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.AverageInfo;
import com.welnetro.teacher.vo.entity.ChildAverageInfo;

import java.text.DecimalFormat;

/** Average score of each evaluation perspective of a lesson, with the names of its criteria. */
public final class AverageAdapter extends BaseQuickAdapter<AverageInfo, BaseViewHolder> {
    public AverageAdapter() {
        super(R.layout.item_growth_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, AverageInfo item) {
        StringBuilder name = new StringBuilder(item.getPerspectiveName());
        for (ChildAverageInfo child : item.getItems()) {
            name.append('\n').append(child.getName());
        }
        helper.k(R.id.detail_name, name);
        // Example: an average of 3.456 becomes "3.46分", and 2 becomes "2.00分".
        helper.k(R.id.detail_value, new DecimalFormat("0.00").format(item.getAvgValue()) + "分");
    }
}
