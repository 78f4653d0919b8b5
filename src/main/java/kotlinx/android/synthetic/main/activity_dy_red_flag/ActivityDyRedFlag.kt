// Views of layout activity_dy_red_flag that DyRedFlagActivity reads by name, as the retired Kotlin
// Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.activity_dy_red_flag

import android.app.Activity
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welnetro.teacher.R

/**
 * Every read is a fresh lookup in the activity's current content view, so a view read many times
 * is searched for each time.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * These three spinner names and ids also appear in the activity_duty_contrast package, so they
 * resolve to views of whichever layout the activity has set.
 */
val Activity.check_filter_select: Spinner get() = findViewById(R.id.check_filter_select)
val Activity.grade_filter_select: Spinner get() = findViewById(R.id.grade_filter_select)
val Activity.week_filter_select: Spinner get() = findViewById(R.id.week_filter_select)
/**
 * The twelve TextViews from here on each have their own id; a view of another class under one of
 * these ids makes the read fail with a ClassCastException.
 */
val Activity.dy_morning_exercise: TextView get() = findViewById(R.id.dy_morning_exercise)
val Activity.dy_exercise: TextView get() = findViewById(R.id.dy_exercise)
val Activity.dy_eye_exercise: TextView get() = findViewById(R.id.dy_eye_exercise)
val Activity.dy_day_reading: TextView get() = findViewById(R.id.dy_day_reading)
val Activity.dy_day_eat: TextView get() = findViewById(R.id.dy_day_eat)
val Activity.dy_day_songs: TextView get() = findViewById(R.id.dy_day_songs)
val Activity.dy_fluent: TextView get() = findViewById(R.id.dy_fluent)
val Activity.dy_learn_self: TextView get() = findViewById(R.id.dy_learn_self)
val Activity.dy_break_time: TextView get() = findViewById(R.id.dy_break_time)
val Activity.dy_elevator: TextView get() = findViewById(R.id.dy_elevator)
val Activity.dy_clean: TextView get() = findViewById(R.id.dy_clean)
val Activity.dy_check_work: TextView get() = findViewById(R.id.dy_check_work)
val Activity.mContrastRecyclerView: RecyclerView get() = findViewById(R.id.mContrastRecyclerView)
