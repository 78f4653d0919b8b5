/*
 * Converts a non-null List<SchoolTeacher> to a String with of0's r and back with j, using
 * SchoolTeacherListToken for the list type.
 */
package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.SchoolTeacher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.of0;

public final class SchoolTeacherConverter {
    public final String toJson2(List<SchoolTeacher> schoolList) {
        Intrinsics.checkNotNullParameter(schoolList, "schoolList");
        String json = (new of0()).r(schoolList);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(schoolList)");
        return json;
    }
    public final List<SchoolTeacher> fromJson2(String jsonSchool) {
        Intrinsics.checkNotNullParameter(jsonSchool, "jsonSchool");
        // Unlike QuestionGroupConverter, there is no empty-string shortcut: any non-null string
        // reaches j, and a null result throws in the next check instead of being returned.
        Object result = (new of0()).j(jsonSchool, (new SchoolTeacherListToken()).e());
        Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(jsonScho…choolTeacher>>() {}.type)");
        return (List)result;
    }
}
