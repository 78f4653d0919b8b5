/*
 * Stops a view's parent from intercepting touches from finger down until up or cancel, returning
 * false so the view still handles each event itself.
 */
package com.welnetro.teacher.ui.report

import android.view.MotionEvent
import android.view.View

internal object TouchInterceptListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

}
