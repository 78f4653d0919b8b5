/*
 * Supplies List<? extends SubjectsTeacher> as ph0's type argument for
 * SubjectsTeacherConverter.fromJson3.
 */
package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.SubjectsTeacher;

import java.util.List;

import unnamed.ph0;

public final class SubjectsTeacherListToken extends ph0<List<? extends SubjectsTeacher>> {
    SubjectsTeacherListToken() {}
}
