/*
 * Shows a pie chart of score-band counts from the shared ReportViewModel, with a grid that lists
 * the names in whichever slice is selected. initData must run before initListener, because the
 * listener reads the dialog and the percents list that it fills. Choosing a class in the dialog
 * reloads the statistics for that TeamId. A null TeamId asks for all classes. Each successful load
 * rebuilds the chart and refills percents in slice order.
 */
package com.welnetro.teacher.ui.report

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseFragment
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.PapersTeam
import com.welnetro.teacher.vo.entity.ReportPercent
import com.welnetro.teacher.widget.PageLoadView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import javax.inject.Inject
import com.welnetro.teacher.ui.report.ColorDividerDecoration

class ScoreStatisticsFragment : BaseFragment() {

    private lateinit var viewModel: ReportViewModel
    /**
     * Dialog rows map one-to-one onto this list, so a tapped row index is also the index of the
     * team to load.
     */
    private val teams = ArrayList<PapersTeam>()
    /**
     * Kept in the same order as the pie entries, so a highlighted slice index finds its Percent
     * and its Names.
     */
    private val percents = ArrayList<ReportPercent.Percent>()
    /**
     * Stays null when only one class is returned, so tapping the label then does nothing.
     */
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_score_statistics, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Scoped to the activity, so the ViewModel is shared with other fragments of that
        // activity.
        viewModel = ViewModelProvider(requireActivity(), factory).get(ReportViewModel::class.java)
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(ColorDividerDecoration(Color.GRAY))
        }

        with(requireView().findViewById<PieChart>(R.id.pieChart)) {
            centerText = "分层统计"
            setCenterTextSize(12f)
            description.isEnabled = false
            // Slices show their share of the total rather than the raw count. Counts 3 and 1 show
            // as 75% and 25%.
            setUsePercentValues(true)
            legend.isEnabled = false
            setExtraOffsets(5f, 10f, 5f, 10f)
        }
        // The first load passes a null team, before the class list arrives.
        loadStatistics(null)
        viewModel.loadTeams().observe(this@ScoreStatisticsFragment, Observer {
            it?.let { list ->
                if (list.size == 1) {
                    with(requireView().findViewById<TextView>(R.id.text_grade)) {
                        text = list[0].Name
                        background = null
                    }
                } else {
                    with(requireView().findViewById<TextView>(R.id.text_grade)) {
                        text = "所有班级"
                        // A leading entry with a null TeamId makes row 0 of the dialog load
                        // statistics for all classes.
                        teams.add(PapersTeam(null, "所有班级"))
                        teams.addAll(list)
                        dialog = with(AlertDialog.Builder(requireActivity())) {
                            setTitle("选择班级")
                            setItems(teams.map { team -> team.Name }.toTypedArray()) { _, which ->
                                loadStatistics(teams[which].TeamId)
                                with(requireView().findViewById<TextView>(R.id.text_grade)) {
                                    text = teams[which].Name
                                }
                            }
                            create()
                        }
                    }
                }
            }
        })
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.text_grade).setOnClickListener {
            dialog?.show()
        }

        requireView().findViewById<PieChart>(R.id.pieChart).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            // Highlight x is the slice index. A null highlight falls back to slice 0.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
                    adapter = StudentListAdapter(percents[h?.x?.toInt() ?: 0].Names)
                }
            }
        })
    }

    private fun loadStatistics(team: Int?) {
        viewModel.loadReportPercent(team).observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                    requireView().findViewById<PageLoadView>(R.id.pageLoadView).f()
                }
                Status.SUCCESS -> {
                    // Only a non-null result with DataCount 0 takes this branch. A null data goes
                    // to the else branch and leaves the chart without entries.
                    if (it.data != null && it.data.DataCount == 0) {
                        with(requireView().findViewById<PageLoadView>(R.id.pageLoadView)) {
                            b()
                        }
                    } else {
                        with(requireView().findViewById<PageLoadView>(R.id.pageLoadView)) {
                            e()
                        }
                        // Cleared before refilling so that indices keep matching the new slices.
                        percents.clear()
                        with(PieDataSet(ArrayList<PieEntry>(), "分层统计")) {
                            valueTextSize = 15f
                            valueTextColor = Color.RED
                            isHighlightEnabled = true
                            valueFormatter = PercentFormatter()
                            sliceSpace = 1f
                            selectionShift = 8f
                            isValueLineVariableLength = true
                            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                            colors = resources.getIntArray(R.array.pie_chart_colors).toList()
                            it.data?.DataList?.forEach { percent ->
                                addEntry(PieEntry(percent.Count.toFloat(), percent.Percent))
                                percents.add(percent)
                            }
                            requireView().findViewById<PieChart>(R.id.pieChart).data = PieData(this)
                            requireView().findViewById<PieChart>(R.id.pieChart).animateXY(300, 300)
                            // Selects the first slice of data set 0. Through the listener, this
                            // fills the grid with that slice's names without a tap.
                            requireView().findViewById<PieChart>(R.id.pieChart).highlightValue(
                                0f, 0
                            )
                        }
                    }
                }
                Status.ERROR -> {
                    with(requireView().findViewById<PageLoadView>(R.id.pageLoadView)) {
                        // The retry reloads all classes, whichever class was selected before.
                        d({
                            loadStatistics(null)
                        })
                    }
                }
                else -> {
                }
            }
        })
    }
}
