/*
 * Shows grade, week and check-type filters in an AlertDialog styled with CustomDialog and sends
 * the chosen ids back through FilterSelectListener. The caller sets gradeId, weekId and
 * checkTypeId before the dialog is created, so that setupViews, run from onCreate, can preselect
 * the matching items; the user's choices then overwrite those fields. Confirm passes the current
 * values, while reset clears them to null, 0 and null and passes those. Both buttons close the
 * dialog.
 */
package com.welnetro.teacher.ui.duty

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.app.AlertDialog as b
import com.welnetro.teacher.R
import com.welnetro.teacher.vo.entity.CheckType
import com.welnetro.teacher.vo.entity.WeekInfo
import kotlinx.android.synthetic.main.filter_dialog_layout.*
import unnamed.CheckTypeAdapter
import unnamed.GradeSpinnerAdapter
import unnamed.PrefsHelper
import unnamed.ScoreFormatter
import unnamed.WeekSpinnerAdapter

class FilterDialog(
    context: Context,
    private val onFilterSelectListener: FilterSelectListener,
    private val weeks: List<WeekInfo>?
) :
    b(context, R.style.CustomDialog) {

    /**
     * null means no grade or check type has been chosen, while weekId uses 0 for that instead.
     */
    var gradeId: Int? = null
    var weekId: Int = 0
    var checkTypeId: Int? = null

    private fun setupViews() {
        val gradeList = ScoreFormatter.getGrades()
        var gradeIndex = 0
        // With no gradeId the loop is skipped and the first grade is preselected. An id with no
        // match also leaves index 0.
        gradeId?.let {
            for (i in gradeList.indices) {
                if (gradeList[i].id == it) {
                    gradeIndex = i
                    break
                }
            }
        }
        val gradeAdapter = GradeSpinnerAdapter(context, gradeList)
        grade_filter_select.adapter = gradeAdapter
        grade_filter_select.setSelection(gradeIndex)
        grade_filter_select.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Highlight the text of the selected item
                val layout = view as LinearLayout
                // The grade item view must be a LinearLayout whose first child is a TextView, or
                // these casts throw.
                val text = layout.getChildAt(0) as TextView
                text.setTextColor(Color.parseColor("#0DB979"))

                val grade = gradeAdapter.getItem(position)
                gradeId = grade.id
            }

        }

        // When weeks is null, the week spinner gets no adapter and weekId keeps whatever value it
        // was given.
        weeks?.let { list ->
            var index = 0
            for (i in list.indices) {
                if (list[i].id == weekId) {
                    index = i
                    break
                }
            }

            val weekAdapter = WeekSpinnerAdapter(context, list)
            week_filter_select.adapter = weekAdapter
            week_filter_select.setSelection(index)
            week_filter_select.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val layout = view as LinearLayout
                    val text = layout.getChildAt(0) as TextView
                    text.setTextColor(Color.parseColor("#0DB979"))

                    val week = weekAdapter.getItem(position)
                    weekId = week.id
                }
            }

        }

        val checkTypes = ScoreFormatter.getQpCheckTypes(PrefsHelper.getCheckTypeSource())
        // Types are matched by typeId, and only the first match is marked as selected before the
        // list is handed to the adapter.
        checkTypeId?.let { id ->
            for (type in checkTypes) {
                if (type.typeId == id) {
                    type.selected = true
                    break
                }
            }
        }
        val adapter = CheckTypeAdapter()
        check_type_recycler.adapter = adapter
        adapter.q0(checkTypes)
        // Choice is single: the selected flag is cleared on each element of x(), then the tapped
        // element is set and its typeId stored, and the whole list is redrawn.
        adapter.t0 { _, _, position ->
            adapter.x().forEach {
                (it as CheckType).selected = false
            }
            val checkType = adapter.x()[position] as CheckType
            checkType.selected = true
            checkTypeId = checkType.typeId

            adapter.notifyDataSetChanged()
        }

        reset.setOnClickListener {
            // These fields are cleared as well, so a dialog shown again after reset preselects
            // nothing.
            gradeId = null
            weekId = 0
            checkTypeId = null
            onFilterSelectListener.onFilterSelected(null, weekId, null)
            dismiss()
        }

        confirm.setOnClickListener {
            onFilterSelectListener.onFilterSelected(gradeId, weekId, checkTypeId)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_dialog_layout)
        setupViews()
    }

    override fun show() {
        super.show()
        // Show as a full-height panel on the end side of the screen
        val w = window!!
        // The attributes are changed after super.show() and written back through
        // window.attributes. Gravity END with wrap-content width and match-parent height pins the
        // panel to the end edge at full height, and clearing the decor padding lets it reach the
        // screen edges.
        val wl = w.attributes
        wl.gravity = Gravity.END
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = wl
    }

    interface FilterSelectListener {
        /**
         * gradeId and checkTypeId are null when nothing was chosen or when reset was pressed, and
         * weekId is 0 after reset.
         */
        fun onFilterSelected(gradeId: Int?, weekId: Int, checkTypeId: Int?)
    }
}
