/*
 * Shows a flat list mixing department header rows and teacher rows, with one layout holding both
 * views. Tapping a teacher marks it selected and clears every other teacher, so at most one is
 * selected. Redrawing then colours the rows from each teacher's selected flag.
 */
package unnamed;

import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.AssessGroupInfo;
import com.welnetro.teacher.vo.entity.AssessTeacherInfo;

import java.util.List;

/**
 * Department headers and teacher rows; a tap on a teacher selects that one teacher only.
 */
public final class TeacherSelectAdapter extends BaseQuickAdapter<AssessGroupInfo, BaseViewHolder> {
    public TeacherSelectAdapter(List<AssessGroupInfo> data) {
        super(R.layout.item_teacher_select, data);
        setOnItemClickListener((adapter, view, position) -> {
            AssessGroupInfo row = getData().get(position);
            // Header rows carry no teacher, so taps on them change nothing.
            if (row.isHeader) {
                return;
            }
            for (AssessGroupInfo info : getData()) {
                if (!info.isHeader) {
                    // Identity comparison against the tapped row: every other teacher in every
                    // department is cleared, not just those in the same group.
                    info.t.setSelected(info == row);
                }
            }
            // Any row may have changed, so all rows are redrawn.
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessGroupInfo item) {
        helper.i(R.id.teacher_header, item.isHeader);
        helper.i(R.id.teacher_name, !item.isHeader);
        if (item.isHeader) {
            helper.k(R.id.teacher_header, item.header);
        } else {
            AssessTeacherInfo teacher = item.t;
            TextView name = helper.e(R.id.teacher_name);
            name.setText(teacher.getName());
            // The selected flag alone picks the on or off background, so the row always matches
            // the model after a redraw.
            name.setBackgroundResource(teacher.getSelected() ? R.drawable.bg_growth_option_on : R.drawable.bg_growth_option_off);
        }
    }
}
