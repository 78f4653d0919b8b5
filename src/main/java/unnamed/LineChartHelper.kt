package unnamed

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Line-chart setup of the weekly duty report: one line per series, named by its legend entry and
 * coloured in turn from the given colours; the x axis shows the report's labels at the bottom.
 */
class LineChartHelper(private val chart: LineChart) {

    fun setLineData(xLabels: List<String>, dataSets: List<List<Entry>>, legendNames: List<String>, colors: List<String>) {
        chart.description.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.granularity = 1f
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = xLabels.getOrElse(value.toInt()) { "" }
        }
        val data = LineData()
        dataSets.forEachIndexed { index, entries ->
            val set = LineDataSet(entries, legendNames.getOrElse(index) { "" })
            set.color = Color.parseColor(colors[index % colors.size])
            data.addDataSet(set)
        }
        chart.data = data
    }
}
