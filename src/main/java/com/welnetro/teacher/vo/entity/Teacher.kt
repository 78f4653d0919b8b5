/*
 * Holds a teacher's profile as Gson reads it from capitalized JSON keys: account, contact and
 * subject details, a grade-teacher flag, and lists of team, subject and school assignments.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName

data class Teacher(
    @SerializedName("ID")
    var id: String,
    @SerializedName("AccoutName")
    var account: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("Gender")
    var sex: String?,
    //个人头像
    @SerializedName("Photo")
    var avatar: String?,
    @SerializedName("Tel")
    var phone: String?,
    @SerializedName("SubjectTypeName")
    var subject: String?,
    @SerializedName("EducationTypeName")
    var Education: String?,
    @SerializedName("IsGradeTeacher")
    var isGradeTeacher: Boolean,
    @SerializedName("TeamTeacherList")
    var teamTeacherList: List<TeamTeacher>,
    @SerializedName("SubjectsTeacherList")
    var subjectsTeacherList: List<SubjectsTeacher>,
    @SerializedName("SchoolTeacherList")
    var schoolTeacherList: List<SchoolTeacher>,
    var ImagesUrl: String = "",
    var ImgDoaminTag: String = "",
    var OssAccessUrl: String = "",
    var OssAccessUrlTag: String = ""
) {
    /**
     * Builds a blank Teacher with empty strings, false and three empty lists; the four URL and tag
     * fields keep their empty defaults. UserType is declared in the body, so it starts null and is
     * left out of equals, hashCode, toString and copy.
     */
    constructor() : this("", "", "", "", "", "", "", "", false, arrayListOf(), arrayListOf(), arrayListOf())

    /** The account type the login answers with ("499" may add students to a class); kept in prefs, not in the table. */
    var UserType: String? = null
}
