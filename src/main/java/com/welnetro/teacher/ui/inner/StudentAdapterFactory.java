package com.welnetro.teacher.ui.inner;

import com.welnetro.teacher.R;

import unnamed.e81;
import unnamed.l91;

/**
 * One shared factory instance. Each invoke builds a new adapter with the student selector row
 * layout.
 */
final class StudentAdapterFactory extends l91 implements e81<StudentSelectorAdapter> {
    public static final StudentAdapterFactory INSTANCE = new StudentAdapterFactory();

    StudentAdapterFactory() {
        super(0);
    }

    @Override
    public final StudentSelectorAdapter invoke() {
        return new StudentSelectorAdapter(R.layout.item_inner_student_selector);
    }
}
