/*
 * Opens SavePicWebActivity for one student's task list. The fragment's pattern gets the student id
 * in place of %d, the result passes through ServerUrls.of, and the URL travels as the "save-url"
 * extra.
 */
package com.welnetro.teacher.ui.inner;

import android.view.View;

import com.welnetro.teacher.ui.SavePicWebActivity;
import com.welnetro.teacher.ui.inner.entity.Student;

import java.util.Arrays;

import unnamed.IntentUtils;
import unnamed.ServerUrls;
import unnamed.Pair;
import unnamed.TuplesKt;

final class StudentInfoListener implements View.OnClickListener {
    final StudentAdapter adapter;
    final Student student;

    StudentInfoListener(StudentAdapter adapter, Student student) {
        this.adapter = adapter;
        this.student = student;
    }

    @Override
    public final void onClick(View view) {
        ClassStudentListFragment fragment = adapter.provider.fragment;
        Pair[] pairArr1 = new Pair[1];

        // For an id of 42 the query ends in studentid=42; the one-element array is the argument
        // list for that single %d.
        String format =
                ServerUrls.of(String.format(ClassStudentListFragment.getTaskUrl(fragment),
                        Arrays.copyOf(new Object[]{
                                student.getStudentId()
                        }, 1)));

        pairArr1[0] = TuplesKt.to("save-url", format);
        fragment.startActivity(
                IntentUtils.createIntent(fragment.getContext(), SavePicWebActivity.class,
                        pairArr1));
    }
}
