// Views of layout activity_duty_contrast that DutyContrastActivity reads by name, as the retired
// Kotlin Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.activity_duty_contrast

import android.app.Activity
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welnetro.teacher.R

/**
 * Each property runs findViewById on every read and caches nothing, so it finds a view only after
 * setContentView has put this layout on the activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * The type argument of findViewById comes from the declared property type; if the view with this
 * id is of another class, the read fails with a ClassCastException.
 */
val Activity.check_filter_select: Spinner get() = findViewById(R.id.check_filter_select)
val Activity.grade_filter_select: Spinner get() = findViewById(R.id.grade_filter_select)
val Activity.week_filter_select: Spinner get() = findViewById(R.id.week_filter_select)
val Activity.chenpao: TextView get() = findViewById(R.id.chenpao)
val Activity.dianti: TextView get() = findViewById(R.id.dianti)
val Activity.kejiancao: TextView get() = findViewById(R.id.kejiancao)
val Activity.qingjie: TextView get() = findViewById(R.id.qingjie)
val Activity.shengqiyishi: TextView get() = findViewById(R.id.shengqiyishi)
val Activity.tushuba: TextView get() = findViewById(R.id.tushuba)
val Activity.yanbaojiancao: TextView get() = findViewById(R.id.yanbaojiancao)
val Activity.zaowandu: TextView get() = findViewById(R.id.zaowandu)
val Activity.zixi: TextView get() = findViewById(R.id.zixi)
/**
 * Same name and id as in the activity_dy_red_flag package; the import decides which file a caller
 * uses.
 */
val Activity.mContrastRecyclerView: RecyclerView get() = findViewById(R.id.mContrastRecyclerView)
