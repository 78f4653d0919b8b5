/*
 * Fixes ph0's type argument to List<? extends SchoolTeacher> for SchoolTeacherConverter.fromJson2.
 */
package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.SchoolTeacher;

import java.util.List;

import unnamed.ph0;

public final class SchoolTeacherListToken extends ph0<List<? extends SchoolTeacher>> {
    SchoolTeacherListToken() {}
}
