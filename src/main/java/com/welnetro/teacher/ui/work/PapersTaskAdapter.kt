/*
 * Binds one row per student task for a single pushed paper and opens the matching next step when a
 * row is tapped. The push id, paper id and title are read once from the owning fragment's
 * arguments while the adapter is being built. Those arguments must therefore exist by then, and
 * the same values go into every row's click action. Binding shows a score for status 2 and a state
 * label otherwise. The click handler branches on the same status values.
 */
package com.welnetro.teacher.ui.work

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welnetro.teacher.R
import com.welnetro.teacher.ui.FragmentActivity
import com.welnetro.teacher.vo.entity.PapersTask
import unnamed.DateFormatter
import unnamed.IntentUtils
import unnamed.Logger
import unnamed.TaskHelper
import unnamed.wj
import unnamed.yj

class PapersTaskAdapter(
    val fragment: Fragment,
    data: List<PapersTask>
) : wj<PapersTask, yj>(R.layout.item_student, data) {
    init {
        e0(5)
    }

    /**
     * getInt gives 0 for a missing key, but requireArguments throws if the fragment has no
     * arguments bundle at all.
     */
    private val pushId: Int = fragment.requireArguments().getInt("pushid", 0)
    private val paperId: Int = fragment.requireArguments().getInt("paperid", 0)
    private val paperName = fragment.requireArguments().getString("title").toString()
    /**
     * The cast needs the fragment to be attached to this app's FragmentActivity while the adapter
     * is created; otherwise construction throws.
     */
    private val taskHelper = TaskHelper((fragment.activity as FragmentActivity))

    @SuppressLint("SetTextI18n")
    override fun r(helper: yj?, item: PapersTask?) {
        helper?.itemView?.let {
            it.findViewById<TextView>(R.id.text_name).text = "${item?.StudnetName}    ${item?.GradeName} ${item?.TeamName}"
            // Status 2 shows the score and hides text_state1, and every other status does the
            // reverse. Both branches set all three visibilities, so a rebound row never keeps the
            // previous item's layout.
            if (item?.Status == 2) {
                it.findViewById<TextView>(R.id.text_score).text = "${item.Fraction}"
                it.findViewById<TextView>(R.id.text_score).visibility = View.VISIBLE
                it.findViewById<TextView>(R.id.text).visibility = View.VISIBLE
                it.findViewById<TextView>(R.id.text_state1).visibility = View.GONE
            } else {
                it.findViewById<TextView>(R.id.text_score).visibility = View.GONE
                it.findViewById<TextView>(R.id.text).visibility = View.GONE
                it.findViewById<TextView>(R.id.text_state1).visibility = View.VISIBLE
                it.findViewById<TextView>(R.id.text_state1).text = when (item?.Status) {
                    -1 -> "未答题"
                    0 -> "答题中"
                    1 -> "待批阅"
                    else -> "批阅状态"
                }
            }
            // text_state is filled for every status, including 2, which text_state1 never shows;
            // for status 1 both views get the same label.
            it.findViewById<TextView>(R.id.text_state).text = when (item?.Status) {
                -1 -> "未答题"
                0 -> "答题中"
                1 -> "待批阅"
                2 -> "批阅完成"
                else -> "批阅状态"
            }
            it.findViewById<TextView>(R.id.text_time).text =
                DateFormatter.format(item?.EndTime)
        }

        // Status 1 opens ReadQuestionActivity in mode 2 and status 2 shows the result. Statuses -1
        // and 0 only show a toast, and any other status does nothing.
        helper?.itemView?.setOnClickListener {
            when (item?.Status) {
                -1, 0 ->
                    Logger.info("学生未交卷")
                // Reaching branch 1 or 2 means item is non-null, so item.TaskId needs no safe
                // call.
                1 -> fragment.startActivity(
                    IntentUtils.createIntent(
                        fragment.activity, ReadQuestionActivity::class.java, arrayOf(
                            "mode" to 2, "pushId" to pushId, "paperId"
                            to paperId, "paperName" to paperName, "taskId" to item.TaskId
                        )
                    )
                )
                // Finished tasks go to taskHelper with the same title and ids the review screen
                // receives, but without a mode.
                2 ->
                    taskHelper.showResult(paperName, item.TaskId, paperId, pushId)
            }
        }
    }
}
