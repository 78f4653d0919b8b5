// Views of layout activity_file_dispatcher that FileDispatcherActivity reads by name, as the
// retired Kotlin Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.activity_file_dispatcher

import android.app.Activity
import android.widget.Button
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnetro.teacher.R

val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.file_type: RadioGroup get() = findViewById(R.id.file_type)
val Activity.btn_file_add: Button get() = findViewById(R.id.btn_file_add)
