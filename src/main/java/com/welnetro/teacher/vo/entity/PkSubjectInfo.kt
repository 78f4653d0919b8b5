/*
 * Subject option for a spinner list, holding an id, a name and a mutable selected flag that starts
 * false.
 */
package com.welnetro.teacher.vo.entity

data class PkSubjectInfo(
        val id:Int,
        val name:String,
        var selected:Boolean=false
):SpinnerEntity() {
        /**
         * The spinner shows the subject name as its title.
         */
        override fun getSpinnerTitle(): String {
                 return name
        }
}
