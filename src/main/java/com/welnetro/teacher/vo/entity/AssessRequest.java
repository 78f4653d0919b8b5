/*
 * Mutable holder for an assessment request: the evaluated and evaluating teachers, the period
 * given by year and term, a type code and name, a description, attachments and a list of
 * AssessConfigInfo items. Every field starts null and has a plain getter and setter with no
 * checks.
 */
package com.welnetro.teacher.vo.entity;

import java.util.ArrayList;

public final class AssessRequest {

    private String attachments;
    private String description;
    /**
     * All numeric fields are boxed Integer; an unset one is null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer evlDepartmentType;
    private String evlTeacherId;
    private String evlTeacherName;
    private Integer id;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only that class.
     */
    private ArrayList<AssessConfigInfo> teacherEvaluateJbList;
    private String teacherId;
    private String teacherName;
    private Integer term;
    private Integer type;
    private String typeName;
    private Integer year;

    public final String getAttachments() {
        return attachments;
    }

    public final String getDescription() {
        return description;
    }

    public final Integer getEvlDepartmentType() {
        return evlDepartmentType;
    }

    public final String getEvlTeacherId() {
        return evlTeacherId;
    }

    public final String getEvlTeacherName() {
        return evlTeacherName;
    }

    public final Integer getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this request.
     */
    public final ArrayList<AssessConfigInfo> getTeacherEvaluateJbList() {
        return teacherEvaluateJbList;
    }

    public final String getTeacherId() {
        return teacherId;
    }

    public final String getTeacherName() {
        return teacherName;
    }

    public final Integer getTerm() {
        return term;
    }

    public final Integer getType() {
        return type;
    }

    public final String getTypeName() {
        return typeName;
    }

    public final Integer getYear() {
        return year;
    }

    public final void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEvlDepartmentType(Integer evlDepartmentType) {
        this.evlDepartmentType = evlDepartmentType;
    }

    public final void setEvlTeacherId(String evlTeacherId) {
        this.evlTeacherId = evlTeacherId;
    }

    public final void setEvlTeacherName(String evlTeacherName) {
        this.evlTeacherName = evlTeacherName;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    /**
     * Keeps a reference to the passed list, not a copy.
     */
    public final void setTeacherEvaluateJbList(ArrayList<AssessConfigInfo> teacherEvaluateJbList) {
        this.teacherEvaluateJbList = teacherEvaluateJbList;
    }

    public final void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public final void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public final void setTerm(Integer term) {
        this.term = term;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public final void setYear(Integer year) {
        this.year = year;
    }
}
