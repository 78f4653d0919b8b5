package com.welnetro.teacher.ui.inner;

import android.view.View;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.inner.entity.Student;

import unnamed.wj;
import unnamed.yj;

/**
 * Binds each row's name, login name and selector state from the Student. Row taps change the
 * student's checked flag, which the confirm button reads.
 */
public final class StudentSelectorAdapter extends wj<Student, yj> {
    StudentSelectorAdapter(int i) {
        super(i);
    }

    @Override
    protected void r(final yj baseViewHolder, final Student student) {
        if (baseViewHolder != null) {
            // Each later binding step is skipped if the previous call gave null.
            yj nameHolder = baseViewHolder.k(R.id.studentName, student != null ? student.getName() : null);
            if (nameHolder != null) {
                yj accountHolder = nameHolder.k(R.id.studentAccount, student != null ? student.getLoginName() : null);
                if (accountHolder != null) {
                    accountHolder.h(R.id.btnSelector, student != null ? student.isChecked() : false);
                }
            }
        }
        if (!(baseViewHolder == null || baseViewHolder.itemView == null)) {
            // The click toggles the flag on the model object itself, then redraws only that row at
            // its last laid-out position.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Student clicked = student;
                    if (clicked != null) {
                        boolean isChecked = clicked.isChecked();
                        student.setChecked(!isChecked);
                        StudentSelectorAdapter.this.notifyItemChanged(baseViewHolder.getLayoutPosition());
                    }
                }
            });
        }
    }
}
