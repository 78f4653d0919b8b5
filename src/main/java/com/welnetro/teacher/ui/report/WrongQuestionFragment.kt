/*
 * Shows per-question error rates for one or more classes as a line chart, with a web page of the
 * answer breakdown for the selected point. observeWrongQuestions fills errorRateList, and teams
 * when there are several classes, from the view model. initTeamFilters then builds either the
 * legend or the class checkboxes, and drawChart plots each rate whose Show flag is set. The
 * checkbox listeners and the chart selection listener share errorRateList, flipping Show and
 * redrawing, or binding detail through bindRateDetail. drawChart and bindRateDetail read
 * errorRateList, which is only assigned on a successful load, after initData has set up viewModel
 * and the chart.
 */
package com.welnetro.teacher.ui.report

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseFragment
import com.welnetro.teacher.ui.FragmentActivity
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.ErrorRate
import com.welnetro.teacher.vo.entity.PapersTeam
import com.welnetro.teacher.vo.entity.Student
import com.welnetro.teacher.widget.CircleCheckBox
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_wrong_question.*
import unnamed.IntentUtils
import unnamed.ServerUrls
import unnamed.Logger as UrlLogger

class WrongQuestionFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportViewModel
    /**
     * Holds one ErrorRate per class, preceded at index 0 by a combined rate when there is more
     * than one class; the chart draws the entries whose Show is true, in list order.
     */
    private lateinit var errorRateList: ArrayList<ErrorRate>
    /**
     * Null for a single class; otherwise index i matches errorRateList index i, with the combined
     * entry first, so a checkbox's index selects its rate.
     */
    private var teams: ArrayList<PapersTeam>? = null

    /**
     * Filled in order with the question id, the comma-separated team ids and the push id.
     */
    private val errorRateUrlFormat: String =
        "http://teacher.example/home/ErrorQuestionRepot?questionid=%s&teamid=%s&pushid=%s"

    private fun initTeamFilters() {
        if (teams == null) {
            //teams为空说明只有一个班级，没有多班级对比
            linChart.apply {
                legend.apply {
                    isWordWrapEnabled = true
                    xOffset = 0f
                    form = Legend.LegendForm.CIRCLE
                    textSize = 12f
                }
            }
        } else {
            //多班级对比，自定义图例
            linChart.legend.isEnabled = false
            // Only index 0, the combined rate, starts checked, matching the load step where only
            // the combined rate gets Show set.
            teams?.forEachIndexed { index, team ->
                lfl_team.addView(CircleCheckBox(requireContext()).apply {
                    val colors = resources.getIntArray(R.array.chart_colors)
                    // Clamps the index so classes beyond the palette reuse its last color instead
                    // of overrunning the array.
                    setCheckedColor(colors[index.coerceAtMost(colors.size - 1)])
                    text = team.Name
                    if (index == 0) {
                        isChecked = true
                    }
                    setOnCheckedChangeListener(TeamCheckListener(this, index, team, this@WrongQuestionFragment))
                })
            }
        }
    }

    //绑定答案分布详情
    private fun bindRateDetail(rate: ErrorRate, errorIndex: Int) {
        text_count.text = "答题人数: ${rate.AnswerCount}"
        // AnswerCount minus the question's RightCount, the number who answered wrong; e.g. 45
        // answered and 35 right gives 10.
        val correctNum = rate.AnswerCount - rate.ErrorAnswer[errorIndex].RightCount
        text_error.text = "错题人数: $correctNum"

        //准确率具体分布
        val teamIds = if (rate.TeamId == null) errorRateList.takeLast(errorRateList.size - 1).joinToString(",",
                transform = TeamIdNameSelector) else rate.TeamId.toString()
        val url = ServerUrls.of(errorRateUrlFormat.format(
                rate.ErrorAnswer[errorIndex].QuestionId, teamIds, viewModel.pushId))
        webView.loadUrl(url)
        UrlLogger.log(url)

        // Reassigned on each bind so the button opens the student list of the question currently
        // shown.
        btn_error_detail.setOnClickListener {
            startActivity(IntentUtils.createIntent(activity, FragmentActivity::class.java, arrayOf(
                    "fragment" to "studentList",
                    "type" to 10,
                    "paperName" to viewModel.paperName,
                    "list" to rate.ErrorAnswer[errorIndex].ErrorStudntName)))
        }
    }

    private fun drawChart() {
        val dataSets = LineData()
        errorRateList.forEachIndexed { index, rate ->
            if (rate.Show) {
                // 总人数
                val count = rate.AnswerCount
                val entities = ArrayList<Entry>()
                rate.ErrorAnswer.forEachIndexed { position, it ->
                    // 错题人数
                    val errorCount = count - it.RightCount
                    // x is the 1-based question number and y the error percentage, e.g. 40
                    // answered and 30 right gives 10 / 40 * 100 = 25; a zero count plots 0 instead
                    // of dividing by zero.
                    entities.add(Entry(position + 1f, if (count == 0) 0f else errorCount.toFloat() / count * 100))
                }
                val lineDataSet = LineDataSet(entities, rate.TeamName)
                val colors = resources.getIntArray(R.array.chart_colors)
                lineDataSet.color = colors[index.coerceAtMost(colors.size - 1)]
                lineDataSet.circleRadius = 5f
                lineDataSet.lineWidth = 1.5f
                lineDataSet.valueTextSize = 8f
                // Only shown rates become data sets, so a data set index counts shown rates, not
                // positions in errorRateList.
                dataSets.addDataSet(lineDataSet)
            }
        }
        linChart.apply {
            data = (dataSets)
            animateX(500)
        }
        // A load with class data shows at least one rate, and TeamCheckListener keeps one checked;
        // an empty load has no rate to bind.
        val rate = errorRateList.filter { it.Show }
        rate.firstOrNull()?.let { bindRateDetail(it, 0) }
    }

    override fun initListener() {
        // Keeps scrolling parents from taking over gestures while the chart is being dragged.
        linChart.setOnTouchListener(TouchInterceptListener)
        webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Hides the bar once the page finishes loading, and otherwise shows the
                    // current progress.
                    if (newProgress == 100) {
                        pb?.visibility = View.GONE
                    } else {
                        pb?.visibility = View.VISIBLE
                        pb?.progress = newProgress
                    }

                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Scoped to the activity, so the instance outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity(), factory).get(ReportViewModel::class.java)
        linChart.apply {
            setScaleYEnabled(false)
            dragDecelerationFrictionCoef = 0.95f
            axisRight.isEnabled = false //取消右侧尺
            axisLeft.textColor = Color.WHITE
            // The fixed 0 to 100 range matches the percentages drawChart plots.
            axisLeft.axisMinimum = 0f
            axisLeft.axisMaximum = 100f
            axisLeft.valueFormatter = FloatToIntFormatter()
            xAxis.textColor = Color.WHITE
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawLabels(true)
            xAxis.setDrawAxisLine(false)
            // A step of 1 keeps x labels on whole question numbers.
            xAxis.granularity = 1f
            description.isEnabled = false
            //选中详情监听
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {

                }

                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    //已选择的班级
                    val selectedList = errorRateList.filter { it.Show }
                    // dataSetIndex counts shown rates, so it indexes the filtered list; x was
                    // stored as the question index plus one, so subtracting 1 gives the answer
                    // index, e.g. the third point of the second shown class binds selectedList[1]
                    // with index 2.
                    bindRateDetail(selectedList[h?.dataSetIndex ?: 0], (e?.x?.toInt() ?: 1) - 1)
                }
            })
        }
        //加载错题数据
        observeWrongQuestions()
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_wrong_question, container, false)
    }

    private fun observeWrongQuestions() {
        viewModel.loadWrongQuestions().observe(this, Observer { resource ->
            when (resource?.status) {
                Status.LOADING -> {
                    pl_error.showLoading()
                }
                Status.SUCCESS -> {
                    pl_error.showContent()
                    errorRateList = ArrayList()
                    var mainRate: ErrorRate? = null
                    // With more than one class, a combined rate and an all-classes team go first
                    // in both lists, keeping them aligned with the per-class entries that follow.
                    if ((resource.data?.size ?: 0) > 1) {
                        mainRate = ErrorRate()
                        errorRateList.add(mainRate)
                        teams = ArrayList()
                        teams?.add(PapersTeam(null, "所有班级"))
                    }
                    resource.data?.forEach { question ->
                        val rate = ErrorRate(question.PapersId,
                                question.TotalCount,
                                question.AnswerCount,
                                question.TeamId,
                                question.TeamName)
                        if (mainRate != null) {
                            // 主图表只添加一次数据
                            if (!mainRate.Show) {
                                mainRate.Show = true
                                mainRate.PapersId = question.PapersId
                                mainRate.AnswerCount = question.AnswerCount
                            } else {
                                mainRate.AnswerCount += question.AnswerCount
                            }
                        } else {
                            // With a single class, its own rate is shown directly.
                            rate.Show = true
                        }
                        question.RepotErrorAnswer.forEachIndexed { index, it ->
                            rate.ErrorAnswer.add(it)
                            if (mainRate != null) {
                                // 主图表只添加一次数据
                                if (mainRate.ErrorAnswer.size < index + 1) {
                                    // Copies the answer with its own student list, so later addAll
                                    // calls on the combined entry leave this class's list
                                    // unchanged.
                                    val answer = it.copy(ErrorStudntName = ArrayList<Student>().apply { addAll(it.ErrorStudntName) })
                                    mainRate.ErrorAnswer.add(answer)
                                } else {
                                    (mainRate.ErrorAnswer[index].ErrorStudntName as MutableList<Student>).addAll(it.ErrorStudntName)
                                    mainRate.ErrorAnswer[index].RightCount += it.RightCount
                                }
                            }
                        }
                        errorRateList.add(rate)
                        teams?.add(PapersTeam(question.TeamId, question.TeamName))
                    }
                    initTeamFilters()
                    drawChart()
                }
                // Retry subscribes again to a fresh load.
                Status.ERROR -> pl_error.showError({
                    observeWrongQuestions()
                })
                else->{}
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Drops the fraction from axis labels, e.g. 87.5 shows as 87.
     */
    private class FloatToIntFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    // 至少保留一个已选中的班级
    private class TeamCheckListener(
            private val checkBox: CircleCheckBox,
            private val position: Int,
            private val team: PapersTeam,
            private val fragment: WrongQuestionFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Refuses to uncheck the last shown rate by checking the box again; that re-check
            // fires this listener with true, which keeps Show set and redraws.
            if (!isChecked && fragment.errorRateList.filter { it.Show }.size == 1) {
                checkBox.isChecked = true
                return
            }
            // position is the checkbox index, which lines up with errorRateList because both lists
            // start with the combined entry.
            fragment.errorRateList[position].Show = isChecked
            fragment.drawChart()
        }
    }
}
