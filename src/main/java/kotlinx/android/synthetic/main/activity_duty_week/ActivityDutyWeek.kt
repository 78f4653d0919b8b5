// Views of layout activity_duty_week that DutyWeekActivity reads by name, as the retired Kotlin
// Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.activity_duty_week

import android.app.Activity
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.charts.LineChart
import com.welnetro.teacher.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.check_type_select: Spinner get() = findViewById(R.id.check_type_select)
val Activity.grade_filter_select: Spinner get() = findViewById(R.id.grade_filter_select)
val Activity.week_filter_select: Spinner get() = findViewById(R.id.week_filter_select)
val Activity.line_chart: LineChart get() = findViewById(R.id.line_chart)
