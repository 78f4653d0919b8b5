/*
 * Gives a view a rounded background in one colour that changes colour while the view is pressed.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

/** Rounded backgrounds in one colour, with another while the view is pressed. */
object BackgroundUtils {
    fun setPressedBackground(view: View, radius: Float, normalColor: Int, pressedColor: Int) {
        val states = StateListDrawable()
        // The pressed entry must come first, because a StateListDrawable uses the first entry that
        // matches, and the empty state set added next matches every state.
        states.addState(intArrayOf(android.R.attr.state_pressed), rounded(radius, pressedColor))
        states.addState(intArrayOf(), rounded(radius, normalColor))
        view.background = states
    }

    private fun rounded(radius: Float, color: Int) = GradientDrawable().apply {
        cornerRadius = radius
        setColor(color)
    }
}
