/*
 * Click handler for one row's reset button, holding the student bound at that row. It opens a
 * confirmation dialog whose positive button triggers the reset through ConfirmResetListener and
 * whose negative button only closes it.
 */
package com.welnetro.teacher.ui.inner;

import android.app.AlertDialog;
import android.view.View;

import com.welnetro.teacher.ui.inner.entity.Student;

final class ResetPasswordListener implements View.OnClickListener {
    final Student student;
    final StudentAdapter adapter;

    ResetPasswordListener(StudentAdapter adapter, Student student) {
        this.adapter = adapter;
        this.student = student;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(adapter.provider.fragment.requireContext())
                .setTitle("消息提示")
                .setMessage(
                        "你确认要重置" + student.getName() + "同学的密码为身份证后6位么？"
                )
                .setPositiveButton("确定", new ConfirmResetListener(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
