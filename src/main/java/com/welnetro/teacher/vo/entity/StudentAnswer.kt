/*
 * Holds one student's answer to one question, along with its marking state, and copies it field by
 * field through an Android Parcel. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always be
 * changed together. Each nullable number is written as an int flag, followed by the value only
 * when the flag is 1. Booleans travel as ints 1 or 0.
 */
package com.welnetro.teacher.vo.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Suppresses the lint check about the Parcelable creator, because CREATOR is declared by hand in
 * the companion object below.
 */
@SuppressLint("ParcelCreator")
data class StudentAnswer(
    val Id: String,
    val Stu_Id: Long,
    val QuestionId: Long,
    val ExaminationPapersId: Long,
    val StudentQuestionsTasksId: Long,
    val Serial: String?,
    val CreateDateTime: String?,
    val Status: String?,
    var Fraction: Double?,
    val Answer: String?,
    var IsTrue: Int,
    var Comment: String?,
    var IsMarking: Boolean,
    val QuestionAnswerTypeId: String?,
    val PapersModelType: Int?,
    val StudentName: String?,
    val ExaminationPapersPushId: Long?,
    val StudentQuestionsTasksStatus: Int?,
    val ReadOverTeacherId: Long?,
    val TeamId: Long?,
    val QuestionTypeId: Long?,
    val Version: String?,
    val Source: String?,
    var IsChange: Boolean = false,
    var WarningType: Int? = null,
) : Parcelable {
    /**
     * 0 means the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // 可空数值先写入 1/0 标记，再写入值
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Id has a non-null type, so the reader asserts its readString result with !!.
        parcel.writeString(Id)
        parcel.writeLong(Stu_Id)
        parcel.writeLong(QuestionId)
        parcel.writeLong(ExaminationPapersId)
        parcel.writeLong(StudentQuestionsTasksId)
        parcel.writeString(Serial)
        parcel.writeString(CreateDateTime)
        parcel.writeString(Status)
        // Copied to a local so the nullable var can be smart-cast. For example, Fraction = 92.5
        // writes 1 then 92.5, while null writes only 0, and the reader then skips readDouble.
        val fraction = Fraction
        if (fraction != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fraction)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(Answer)
        // IsTrue is a plain int with no presence flag.
        parcel.writeInt(IsTrue)
        parcel.writeString(Comment)
        // The reader turns any non-zero int back into true.
        parcel.writeInt(if (IsMarking) 1 else 0)
        parcel.writeString(QuestionAnswerTypeId)
        val papersModelType = PapersModelType
        if (papersModelType != null) {
            parcel.writeInt(1)
            parcel.writeInt(papersModelType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(StudentName)
        val examinationPapersPushId = ExaminationPapersPushId
        if (examinationPapersPushId != null) {
            parcel.writeInt(1)
            parcel.writeLong(examinationPapersPushId)
        } else {
            parcel.writeInt(0)
        }
        val studentQuestionsTasksStatus = StudentQuestionsTasksStatus
        if (studentQuestionsTasksStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(studentQuestionsTasksStatus)
        } else {
            parcel.writeInt(0)
        }
        val readOverTeacherId = ReadOverTeacherId
        if (readOverTeacherId != null) {
            parcel.writeInt(1)
            parcel.writeLong(readOverTeacherId)
        } else {
            parcel.writeInt(0)
        }
        val teamId = TeamId
        if (teamId != null) {
            parcel.writeInt(1)
            parcel.writeLong(teamId)
        } else {
            parcel.writeInt(0)
        }
        val questionTypeId = QuestionTypeId
        if (questionTypeId != null) {
            parcel.writeInt(1)
            parcel.writeLong(questionTypeId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(Version)
        parcel.writeString(Source)
        // IsChange comes after Source here, so the reader must read it at the same position.
        parcel.writeInt(if (IsChange) 1 else 0)
        // WarningType is the last entry, so any new field must be appended after it on both sides.
        val warningType = WarningType
        if (warningType != null) {
            parcel.writeInt(1)
            parcel.writeInt(warningType)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Rebuilds a StudentAnswer by passing reads in constructor order. Each "readInt() == 0"
     * consumes a presence flag before the optional value, so dropping one shifts every later
     * field.
     */
    class Creator : Parcelable.Creator<StudentAnswer> {
        override fun createFromParcel(source: Parcel): StudentAnswer = StudentAnswer(
            source.readString()!!,
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readDouble(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt(),
        )

        /**
         * Returns an array of the requested size filled with nulls, for Parcel to fill when it
         * reads arrays.
         */
        override fun newArray(size: Int): Array<StudentAnswer?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcel looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StudentAnswer> = Creator()
    }
}
