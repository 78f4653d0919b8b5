// Views of layout activity_my_push that MyPushActivity reads by name, as the retired Kotlin
// Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.activity_my_push

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import com.welnetro.teacher.R
import com.welnetro.teacher.widget.PageLoadView
import com.welnetro.teacher.widget.refresh.KRecyclerView
import gorden.refresh.KRefreshLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.sp_grade: Spinner get() = findViewById(R.id.sp_grade)
val Activity.sp_class: Spinner get() = findViewById(R.id.sp_class)
val Activity.edit_search: EditText get() = findViewById(R.id.edit_search)
val Activity.searchButton: ImageView get() = findViewById(R.id.searchButton)
/**
 * Typed as the library's KRefreshLayout rather than a plain view, so callers reach its methods
 * without a cast.
 */
val Activity.refresh: KRefreshLayout get() = findViewById(R.id.refresh)
/**
 * KRecyclerView, not RecyclerView: a layout holding a plain RecyclerView under this id would make
 * the read throw ClassCastException.
 */
val Activity.recyclerView: KRecyclerView get() = findViewById(R.id.recyclerView)
/**
 * Looked up again on every read, like the others; nothing is cached.
 */
val Activity.pageLoad: PageLoadView get() = findViewById(R.id.pageLoad)
