/*
 * Parcelable student record with a name, a team name and an optional status, read back through the
 * Creator held in the static CREATOR field.
 */
package com.welnetro.teacher.vo.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Student(
        val Name: String,
        val TeamName: String,
        val Status: Int? = null
        ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // a leading flag tells whether Status follows
        writeString(Name)
        writeString(TeamName)
        writeInt(if (Status != null) 1 else 0)
        if (Status != null) {
            writeInt(Status)
        }
    }

    class Creator : Parcelable.Creator<Student> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Mirrors the write order: a Status of 3 is written as 1 then 3, and a null Status as
            // a lone 0, so the flag decides whether a second int is read.
            Student(readString(), readString(), if (readInt() != 0) readInt() else null)
        }

        override fun newArray(size: Int) = arrayOfNulls<Student>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Student> = Creator()
    }
}
