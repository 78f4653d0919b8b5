package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.SchoolTeacher;

import java.util.List;

import unnamed.k91;
import unnamed.of0;

public final class SchoolTeacherConverter {
    /**
     * Unlike QuestionGroupConverter, there is no null shortcut: the list always goes straight to
     * serialisation.
     */
    public final String toJson2(List<SchoolTeacher> schoolList) {
        k91.f(schoolList, "schoolList");
        String json = (new of0()).r(schoolList);
        k91.e(json, "Gson().toJson(schoolList)");
        return json;
    }
    public final List<SchoolTeacher> fromJson2(String jsonSchool) {
        k91.f(jsonSchool, "jsonSchool");
        // The string is always parsed, with no empty-string branch. The element type comes from
        // the token, and the cast below is unchecked.
        Object result = (new of0()).j(jsonSchool, (new SchoolTeacherListToken()).e());
        k91.e(result, "Gson().fromJson(jsonScho…choolTeacher>>() {}.type)");
        return (List)result;
    }
}
