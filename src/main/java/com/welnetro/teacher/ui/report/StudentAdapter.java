/*
 * Fills one row for each Student: name, team name and a status label whose text and color depend
 * on getStatus(). StudentListFragment creates it for type 2 only, passing its row layout and
 * student list.
 */
package com.welnetro.teacher.ui.report;

import android.view.View;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.vo.entity.Student;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.PrefsHelper;

public final class StudentAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {
    /**
     * The list goes to BaseQuickAdapter as the row data and is also kept in students, which
     * convert does not read.
     */
    StudentAdapter(ArrayList arrayList, int i, List list) {
        super(i, list);
        this.students = arrayList;
    }

    final ArrayList students;

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        View vHelper;
        // Nothing is bound when the holder or its itemView is null.
        if (helper != null && (vHelper = helper.itemView) != null) {
            TextView tvName = (TextView) vHelper.findViewById(ResourceIds.text_name);
            Integer str = null;
            // A null item sets the name and team text to null, which leaves both fields empty.
            tvName.setText(item != null ? item.getName() : null);

            TextView tvGrade = (TextView) vHelper.findViewById(ResourceIds.text_grade);
            tvGrade.setText(item != null ? item.getTeamName() : null);
            if (item != null) {
                str = item.getStatus();
            }
            // -1: not answered, 0: answering, anything else: not submitted
            if ((str == null || str.intValue() != -1) && (str == null || str.intValue() != 0)) {
                TextView tvStatus = (TextView) vHelper.findViewById(ResourceIds.text_status);
                tvStatus.setText("未提交");
                ((TextView) vHelper.findViewById(ResourceIds.text_status)).setTextColor(PrefsHelper.getColor(R.color.text_hint));
                return;
            } else if (str != null && str.intValue() == 0) {
                TextView tvStatus2 = (TextView) vHelper.findViewById(ResourceIds.text_status);
                tvStatus2.setText("作答中");
                ((TextView) vHelper.findViewById(ResourceIds.text_status)).setTextColor(PrefsHelper.getColor(R.color.state_right));
                return;
            } else {
                TextView tvStatus3 = (TextView) vHelper.findViewById(ResourceIds.text_status);
                tvStatus3.setText("未作答");
                ((TextView) vHelper.findViewById(ResourceIds.text_status)).setTextColor(PrefsHelper.getColor(R.color.state_error));
                return;
            }
        }
    }
}
