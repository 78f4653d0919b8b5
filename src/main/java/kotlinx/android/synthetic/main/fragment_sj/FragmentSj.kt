// Views of layout fragment_sj that PaperListFragment (ui/work) reads by name, as the retired
// Kotlin Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.fragment_sj

import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welnetro.teacher.R
import com.welnetro.teacher.widget.PageLoadView
import com.welnetro.teacher.widget.refresh.KRecyclerView
import gorden.refresh.KRefreshLayout

/**
 * requireView throws IllegalStateException when the fragment has no view, so these reads work only
 * between onCreateView returning and onDestroyView.
 */
val Fragment.sp_grade: Spinner get() = requireView().findViewById(R.id.sp_grade)
val Fragment.sp_term: Spinner get() = requireView().findViewById(R.id.sp_term)
/**
 * btn_my_push is typed as a TextView, not a Button, so only TextView members are reached through
 * it.
 */
val Fragment.btn_my_push: TextView get() = requireView().findViewById(R.id.btn_my_push)
val Fragment.edit_search: EditText get() = requireView().findViewById(R.id.edit_search)
val Fragment.img_search: ImageView get() = requireView().findViewById(R.id.img_search)
/**
 * Typed as KRefreshLayout, and the next as KRecyclerView; a layout using other classes under these
 * ids makes the read throw ClassCastException.
 */
val Fragment.refreshLayout: KRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.recyclerView: KRecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.pageLoadView: PageLoadView get() = requireView().findViewById(R.id.pageLoadView)
