/*
 * Shows a weekly duty report as a line chart, filtered by a grade, a week and a check type picked
 * in three spinners. The week and grade lists are fetched through TeacherApi when data is set up,
 * and each list fills its own spinner when it arrives; the check types come from ScoreFormatter
 * straight away. Every spinner selection stores its id in a shared field and then calls
 * requestReport. That call fetches only once all three ids are set, and it turns each response
 * series into chart entries. Every response callback checks isDestroyed before it touches views,
 * because a reply can arrive after the screen has closed.
 */
package com.welnetro.teacher.ui.duty

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.vo.entity.DutyReportInfo
import com.welnetro.teacher.vo.entity.TeacherGradeInfo
import com.welnetro.teacher.vo.entity.WeekInfo
import com.welnetro.teacher.widget.LoadingDialogFragment
import com.github.mikephil.charting.data.Entry
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_duty_week.*
import unnamed.ApiResponse
import unnamed.CheckTypeSpinnerAdapter
import unnamed.LineChartHelper
import unnamed.PrefsHelper
import unnamed.ScoreFormatter
import unnamed.TeacherApi
import unnamed.GradeSpinnerAdapter as TeacherGradeSpinnerAdapter
import unnamed.WeekSpinnerAdapter
import unnamed.f01
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.l01

class DutyWeekActivity : BaseActivity() {
    @Inject
    lateinit var api: TeacherApi

    /**
     * -1 means a filter has no value yet, and requestReport returns early while grade or week is
     * still -1. The check type starts at 7, so setupCheckTypeSpinner preselects the type with that
     * id when the list has one.
     */
    private var selectedGradeId: Int = -1
    private var selectedWeekId: Int = -1
    private var selectedCheckTypeId: Int = 7

    private val weekList = mutableListOf<WeekInfo>()
    private val gradeList = mutableListOf<TeacherGradeInfo>()

    /**
     * lazyOf takes a value that is already built, so this fragment is created with the activity.
     * The same instance is shown and closed for every report request.
     */
    private val loadingDialog: LoadingDialogFragment by lazyOf(
        LoadingDialogFragment().apply { setMessage("请稍后...") }
    )

    /**
     * These hex colours are copied into a fresh list for each report and passed to LineChartHelper
     * together with the series.
     */
    val chartColors = arrayOf("#00BB00", "#E800E8", "#0080FF", "#FF8040", "#FF4040", "#FFFF00")

    override fun initView() {
        setContentView(R.layout.activity_duty_week)
    }

    override fun afterInit() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * The two fetches run at the same time and may finish in either order. The check-type spinner
     * is set up at once, so its selection handler can run before either list exists, and
     * requestReport then returns without a request.
     */
    override fun initData(savedInstanceState: Bundle?) {
        line_chart.setNoDataText("暂无统计数据")
        loadWeeks()
        loadGrades()
        setupCheckTypeSpinner()
    }

    private fun setupCheckTypeSpinner() {

        val list = ScoreFormatter.getQpCheckTypes(PrefsHelper.getCheckTypeSource())
        // If no type has the id selectedCheckTypeId, index stays 0 and the first type is selected.
        var index = 0
        for (i in list.indices) {
            if (list[i].typeId == selectedCheckTypeId) {
                index = i
                break
            }
        }

        val adapter = CheckTypeSpinnerAdapter(this, list)
        check_type_select.adapter = adapter
        check_type_select.setSelection(index)
        check_type_select.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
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
                // The item view must be a LinearLayout whose first child is a TextView, or these
                // casts throw.
                val text = layout.getChildAt(0) as TextView
                text.setTextColor(Color.parseColor("#0DB979"))

                // The id is read from the adapter, not from the view. The request uses the current
                // grade and week, which stay -1 until their lists have loaded.
                val checkType = adapter.getItem(position)
                selectedCheckTypeId = checkType.typeId
                requestReport(selectedGradeId, selectedWeekId, selectedCheckTypeId)
            }
        }
    }

    private fun loadGrades() {
        api.getTeacherGradeList()
            .d(Schedulers.io())
            .b(AndroidSchedulers.mainThread())
            .a(object : f01<ApiResponse<List<TeacherGradeInfo>>> {
                // Failures are logged and shown. The grade spinner stays empty and selectedGradeId
                // stays -1, so no report is ever requested.
                override fun a(e: Throwable) {
                    e.printStackTrace()
                    // The stack trace is printed even for a closed screen, but the toast is
                    // skipped then.
                    if (isDestroyed) return
                    Toast.makeText(this@DutyWeekActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                }

                override fun d(d: l01) {}
                override fun b(t: ApiResponse<List<TeacherGradeInfo>>) {
                    if (isDestroyed) return
                    // Clearing first means a repeated load replaces the grades instead of adding
                    // to them, and the spinner adapter is rebuilt over the same list.
                    gradeList.clear()
                    gradeList.addAll(t.data)
                    setupGradeSpinner()
                }
            })
    }


    private fun loadWeeks() {
        api.getWeekList()
            .d(Schedulers.io())
            .b(AndroidSchedulers.mainThread())
            .a(object : f01<ApiResponse<List<WeekInfo>>> {
                override fun d(d: l01) {}

                // Failures are logged and shown. selectedWeekId stays -1, so no report is requested.
                override fun a(e: Throwable) {
                    e.printStackTrace()
                    if (isDestroyed) return
                    Toast.makeText(this@DutyWeekActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                }

                override fun b(t: ApiResponse<List<WeekInfo>>) {
                    // As with grades, a late reply to a closed screen is dropped before weekList
                    // or the spinner is touched.
                    if (isDestroyed) return
                    weekList.clear()
                    weekList.addAll(t.data)
                    setupWeekSpinner()
                }
            })
    }


    private fun setupGradeSpinner() {
        // This keeps the chosen grade selected when the spinner is rebuilt. While selectedGradeId
        // is -1 nothing matches, so the first grade is selected.
        var index = 0
        for (i in gradeList.indices) {
            if (gradeList[i].id == selectedGradeId) {
                index = i
                break
            }
        }

        val adapter = TeacherGradeSpinnerAdapter(this, gradeList)
        grade_filter_select.adapter = adapter
        grade_filter_select.setSelection(index)
        grade_filter_select.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // This has the same layout rule as the check-type spinner: a LinearLayout item
                // whose first child is a TextView.
                val layout = view as LinearLayout
                val text = layout.getChildAt(0) as TextView
                text.setTextColor(Color.parseColor("#0DB979"))

                val grade = adapter.getItem(position)
                selectedGradeId = grade.id
                requestReport(selectedGradeId, selectedWeekId, selectedCheckTypeId)
            }
        }
    }


    private fun setupWeekSpinner() {
        // This works like the grade lookup. A selectedWeekId of -1 matches no week, so index 0 is
        // used.
        var index = 0
        for (i in weekList.indices) {
            if (weekList[i].id == selectedWeekId) {
                index = i
                break
            }
        }

        val adapter = WeekSpinnerAdapter(this, weekList)
        week_filter_select.adapter = adapter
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

                val week = adapter.getItem(position)
                // Whichever of the grade or week handlers runs last, once both lists are in, is
                // the one whose requestReport passes the -1 check.
                selectedWeekId = week.id
                requestReport(selectedGradeId, selectedWeekId, selectedCheckTypeId)
            }
        }
    }


    private fun requestReport(gradeId: Int, weekId: Int, checkTypeId: Int) {
        // Only request once all three filters have a value
        if (checkTypeId == -1 || gradeId == -1 || weekId == -1) return
        // Each call that passes the check shows the loading dialog and starts its own request, so
        // quick changes of selection each start a separate fetch.
        loadingDialog.showLoading(supportFragmentManager)
        api.getAppPatrolReportList(gradeId, weekId, checkTypeId)
            .d(Schedulers.io())
            .b(AndroidSchedulers.mainThread())
            .a(object : f01<ApiResponse<DutyReportInfo>> {
                override fun d(d: l01) {}


                override fun a(e: Throwable) {
                    e.printStackTrace()
                    if (isDestroyed) return
                    // On failure only the loading dialog is dealt with. There is no toast, and the
                    // chart keeps whatever it showed before.
                    loadingDialog.a2()
                }

                override fun b(t: ApiResponse<DutyReportInfo>) {
                    if (isDestroyed) return
                    loadingDialog.a2()
                    val colors = mutableListOf<String>()
                    chartColors.forEach {
                        colors.add(it)
                    }

                    // Each yAxis series becomes one list of entries, where x is the position
                    // within the series: data [3, 5] gives Entry(0, 3) and Entry(1, 5).
                    val dataSet = mutableListOf<List<Entry>>()
                    for (i in 0 until t.data.yAxis.size) {
                        val list = t.data.yAxis[i].data
                        val entries = mutableListOf<Entry>()
                        list.forEachIndexed { index, it ->
                            entries.add(Entry(index.toFloat(), it.toFloat()))
                        }
                        dataSet.add(entries)
                    }
                    // A new LineChartHelper is made for each response, over the same line_chart
                    // view.
                    LineChartHelper(line_chart)
                        .setLineData(t.data.xAxis, dataSet, t.data.legendName, colors)
                }
            })
    }
}
