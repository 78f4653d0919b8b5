/*
 * Fixes ph0's type argument to List<? extends QuestionGroup>; QuestionGroupConverter.fromJson
 * passes its e() to j.
 */
package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.QuestionGroup;

import java.util.List;

import unnamed.ph0;

public final class QuestionGroupListToken extends ph0<List<? extends QuestionGroup>> {
    QuestionGroupListToken() {}
}
