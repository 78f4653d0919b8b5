/*
 * Carries one target record as a Parcelable: writeToParcel flattens the fields and the nested
 * Creator, exposed as CREATOR, rebuilds it.
 */
package com.welnetro.teacher.vo.entity

import android.os.Parcel
import android.os.Parcelable

data class EndTarget(
        val createDatetime: String,
        val displayName: String,
        val id: Double,
        val name: String,
        val updateTime: String,
        val value: Double,
        val valueType: Double
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here must match the reads in createFromParcel exactly, since Parcel fields carry
     * no names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createDatetime)
        writeString(displayName)
        writeDouble(id)
        writeString(name)
        writeString(updateTime)
        writeDouble(value)
        writeDouble(valueType)
    }

    class Creator : Parcelable.Creator<EndTarget> {
        /**
         * The !! on each readString throws if the Parcel holds a null string.
         */
        override fun createFromParcel(source: Parcel): EndTarget = EndTarget(
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble()
        )

        override fun newArray(size: Int): Array<EndTarget?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks up a static CREATOR field, so JvmField exposes it as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EndTarget> = Creator()
    }
}
