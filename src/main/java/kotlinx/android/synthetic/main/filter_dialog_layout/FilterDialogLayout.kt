// Views of layout filter_dialog_layout that FilterDialog reads by name, as the retired Kotlin
// Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.filter_dialog_layout

import android.app.Dialog
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnetro.teacher.R

val Dialog.grade_filter_select: Spinner get() = findViewById(R.id.grade_filter_select)
val Dialog.week_filter_select: Spinner get() = findViewById(R.id.week_filter_select)
val Dialog.check_type_recycler: RecyclerView get() = findViewById(R.id.check_type_recycler)
val Dialog.reset: TextView get() = findViewById(R.id.reset)
val Dialog.confirm: TextView get() = findViewById(R.id.confirm)
