/*
 * Turns an ErrorRate into its TeamId as text, for joining team ids into a list.
 */
package com.welnetro.teacher.ui.report

import com.welnetro.teacher.vo.entity.ErrorRate

internal object TeamIdNameSelector : (ErrorRate) -> CharSequence {
    override fun invoke(rate: ErrorRate): CharSequence {
        return rate.TeamId.toString()
    }

}
