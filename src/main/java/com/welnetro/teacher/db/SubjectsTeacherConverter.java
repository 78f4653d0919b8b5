package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.SubjectsTeacher;

import java.util.List;

import unnamed.k91;
import unnamed.of0;

public final class SubjectsTeacherConverter {
    /**
     * Unlike QuestionGroupConverter, there is no null shortcut before serialising.
     */
    public final String toJson3(List<SubjectsTeacher> subjectList) {
        k91.f(subjectList, "subjectList");
        String json = (new of0()).r(subjectList);
        k91.e(json, "Gson().toJson(subjectList)");
        return json;
    }
    public final List<SubjectsTeacher> fromJson3(String jsonSubject) {
        k91.f(jsonSubject, "jsonSubject");
        // The string is always parsed, with no empty-string branch. The element type comes only
        // from the token.
        Object result = (new of0()).j(jsonSubject, (new com.welnetro.teacher.db.SubjectsTeacherListToken()).e());
        k91.e(result, "Gson().fromJson(jsonSubj…jectsTeacher>>() {}.type)");
        return (List)result;
    }
}
