/*
 * Binds Student rows into the item_student_list layout, which is passed to the superclass
 * constructor together with the data list.
 */
package com.welnetro.teacher.ui.report;

import android.view.View;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.vo.entity.Student;

import java.util.List;

import unnamed.wj;
import unnamed.yj;

public final class StudentListAdapter extends wj<Student, yj> {


  @Override
  protected void r(yj helper, Student item) {
    View itemView = helper.itemView;
    TextView textView = (TextView) itemView.findViewById(ResourceIds.text_name);
    textView.setText(item.getName());
    itemView = helper.itemView;
    textView = (TextView) itemView.findViewById(ResourceIds.text_grade);
    textView.setText(item.getTeamName());
  }

  public StudentListAdapter(List<Student> data) {
    super(R.layout.item_student_list, data);
  }
}
