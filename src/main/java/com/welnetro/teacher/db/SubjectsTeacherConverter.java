/*
 * Converts a non-null List<SubjectsTeacher> to a String through of0's r and back through j, with
 * SubjectsTeacherListToken giving the list type.
 */
package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.SubjectsTeacher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.of0;

public final class SubjectsTeacherConverter {
    public final String toJson3(List<SubjectsTeacher> subjectList) {
        // Both directions throw on a null argument, and also on a null result from r or j, so
        // neither method ever returns null.
        Intrinsics.checkNotNullParameter(subjectList, "subjectList");
        String json = (new of0()).r(subjectList);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(subjectList)");
        return json;
    }
    public final List<SubjectsTeacher> fromJson3(String jsonSubject) {
        Intrinsics.checkNotNullParameter(jsonSubject, "jsonSubject");
        Object result = (new of0()).j(jsonSubject, (new com.welnetro.teacher.db.SubjectsTeacherListToken()).e());
        Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(jsonSubj…jectsTeacher>>() {}.type)");
        return (List)result;
    }
}
