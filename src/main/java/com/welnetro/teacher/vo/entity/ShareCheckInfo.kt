/*
 * Carries one shared check record between Android components as a Parcelable. writeToParcel writes
 * all fourteen properties in declaration order, and the parcel constructor reads them back in that
 * same order. Both sides must therefore change together.
 */
package com.welnetro.teacher.vo.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 分享的检测信息
 */
data class ShareCheckInfo(val classOsmId: Int, val content: String?, val id: Int,
                          val serial: String?, val status: Int, val studentId: Int,
                          val studentName: String?, val gradeName: String?, val teamName: String?,
                          val type: Int, val updateTime: String?, val createDatetime: String?,
                          val attachments: String?, val edit: Boolean) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a string written as null
     * comes back as null, and edit is true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classOsmId)
        parcel.writeString(content)
        parcel.writeInt(id)
        parcel.writeString(serial)
        parcel.writeInt(status)
        parcel.writeInt(studentId)
        parcel.writeString(studentName)
        parcel.writeString(gradeName)
        parcel.writeString(teamName)
        parcel.writeInt(type)
        parcel.writeString(updateTime)
        parcel.writeString(createDatetime)
        parcel.writeString(attachments)
        // The Boolean is stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (edit) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it when unparceling; createFromParcel hands the parcel
     * to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ShareCheckInfo> {
        override fun createFromParcel(parcel: Parcel): ShareCheckInfo {
            return ShareCheckInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareCheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}
