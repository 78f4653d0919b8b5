/*
 * Holds a named group of questions with an expanded flag exposed through level, sub-item and
 * expanded accessors, and makes each nested Question parcelable. Question writes its fields in a
 * fixed order and CREATOR reads them back in that same order, so the two must change together.
 */
package com.welnetro.teacher.vo.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class QuestionGroup(
    val group: String,
    val quetion: List<Question>
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts collapsed.
     */
    private var mExpanded: Boolean = false

    fun getLevel(): Int {
        return 0
    }

    fun getSubItems(): List<Question> {
        // Returns a new mutable list, so callers that modify it do not alter quetion.
        return quetion.toMutableList()
    }

    fun isExpanded(): Boolean {
        return mExpanded
    }

    fun setExpanded(expanded: Boolean) {
        mExpanded = expanded
    }

    @SuppressLint("ParcelCreator")
    data class Question(
        val ID: Long,
        val Sort: Int,
        val Name: String,
        val Answer: String,
        val QuestionTypeId: Int,
        val Fraction: Double,
        val AutoReadOverType: Int?,
        var IsRead: Boolean
    ) :
        Parcelable {
        /**
         * Field order here is the parcel layout; createFromParcel must read in exactly this order,
         * or every later value is misread.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeLong(ID)
                writeInt(Sort)
                writeString(Name)
                writeString(Answer)
                writeInt(QuestionTypeId)
                writeDouble(Fraction)
                // A presence flag precedes the optional value
                if (AutoReadOverType != null) {
                    writeInt(1)
                    writeInt(AutoReadOverType)
                } else {
                    writeInt(0)
                }
                writeInt(if (IsRead) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                parcel.run {
                    return Question(
                        readLong(),
                        readInt(),
                        readString(),
                        readString(),
                        readInt(),
                        readDouble(),
                        if (readInt() != 0) {
                            // Reads the value only when the flag was nonzero; a flag of 0 leaves
                            // AutoReadOverType null.
                            readInt()
                        } else null
                        ,
                        readInt() != 0
                    )
                }
            }

            /**
             * Allocates an all-null array of the requested size.
             */
            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }
}
