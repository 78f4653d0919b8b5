/*
 * Binds each evaluation to the shared growth-details row layout: the teacher's name and comment on
 * two lines in the name cell, and the total score in the value cell.
 */
package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.EvaluationItem;

import java.text.DecimalFormat;

/** The teachers who evaluated a lesson, with their total score and comment. */
public final class EvaluationAdapter extends BaseQuickAdapter<EvaluationItem, BaseViewHolder> {
    public EvaluationAdapter() {
        super(R.layout.item_growth_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationItem item) {
        helper.k(R.id.detail_name, item.getTeacherName() + "\n" + item.getContent());
        // The pattern "0.##" keeps at most two decimals and drops trailing zeros: 87.5 shows as
        // 87.5分, 90.0 as 90分 and 86.666 as 86.67分.
        helper.k(R.id.detail_value, new DecimalFormat("0.##").format(item.getSumEvaluation()) + "分");
    }
}
