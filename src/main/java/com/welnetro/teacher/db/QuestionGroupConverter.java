/*
 * Converts a List<QuestionGroup> to a String with of0's r and back with j, where
 * QuestionGroupListToken supplies the list type to j.
 */
package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.QuestionGroup;

import java.util.List;

import unnamed.of0;

public final class QuestionGroupConverter {
    public final String toJson(List<QuestionGroup> jsonGroup) {
        // A null list gives null, just as a null or empty string does in fromJson.
        if (jsonGroup == null) return null;
        else return new of0().r(jsonGroup);
    }
    public final List<QuestionGroup> fromJson(String jsonGroup) {
        boolean isEmpty;
        // Both null and empty input return null without calling j.
        if (jsonGroup != null && jsonGroup.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (isEmpty) {
            return null;
        } else {
            return (List<QuestionGroup>)(new of0()).j(jsonGroup, (new QuestionGroupListToken()).e());
        }
    }
}
