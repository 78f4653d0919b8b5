// Views of layout fragment_wrong_question that WrongQuestionFragment reads by name, as the retired
// Kotlin Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.fragment_wrong_question

import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.welnetro.teacher.R
import com.welnetro.teacher.widget.PageLoadView

/**
 * These reads go through requireView and throw IllegalStateException once the fragment has no
 * view.
 */
val Fragment.linChart: LineChart get() = requireView().findViewById(R.id.linChart)
val Fragment.lfl_team: LinearLayout get() = requireView().findViewById(R.id.lfl_team)
val Fragment.text_count: TextView get() = requireView().findViewById(R.id.text_count)
val Fragment.text_error: TextView get() = requireView().findViewById(R.id.text_error)
val Fragment.btn_error_detail: Button get() = requireView().findViewById(R.id.btn_error_detail)
/**
 * webView is found again on each read; nothing is cached.
 */
val Fragment.webView: WebView get() = requireView().findViewById(R.id.webView)
/**
 * The one nullable entry: it uses view?. and yields null when the fragment has no view or the
 * layout has no pb, instead of throwing, so callers must check it.
 */
val Fragment.pb: ProgressBar? get() = view?.findViewById(R.id.pb)
val Fragment.pl_error: PageLoadView get() = requireView().findViewById(R.id.pl_error)
