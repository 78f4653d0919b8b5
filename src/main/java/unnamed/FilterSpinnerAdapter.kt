package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.welnetro.teacher.R
import com.welnetro.teacher.vo.entity.CType
import com.welnetro.teacher.vo.entity.CYypeName
import com.welnetro.teacher.vo.entity.CheckType
import com.welnetro.teacher.vo.entity.SpinnerEntity
import com.welnetro.teacher.vo.entity.TeacherGradeInfo
import com.welnetro.teacher.vo.entity.WeekInfo

/**
 * Rows of the duty filter spinners: a LinearLayout whose first child is the item's title (the
 * screens colour that child when an item is picked).
 */
open class FilterSpinnerAdapter<T>(
    private val context: Context,
    private val items: List<T>,
    private val title: (T) -> String
) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.item_filter_spinner, parent, false)
        val text = (view as LinearLayout).getChildAt(0) as TextView
        text.setTextColor(Color.parseColor("#333333"))
        text.text = title(items[position])
        return view
    }
}

/** Grades of the teacher (TeacherGradeInfo) or of the school (GradeInfo). */
class GradeSpinnerAdapter<T>(context: Context, items: List<T>) :
    FilterSpinnerAdapter<T>(context, items, { item ->
        if (item is TeacherGradeInfo) item.name else (item as SpinnerEntity).spinnerTitle
    })

class WeekSpinnerAdapter(context: Context, items: List<WeekInfo>) :
    FilterSpinnerAdapter<WeekInfo>(context, items, { it.spinnerTitle })

/** Check types by name; type id 0 is the "all types" entry. */
class CheckTypeSpinnerAdapter(context: Context, items: List<CheckType>) :
    FilterSpinnerAdapter<CheckType>(context, items, { item ->
        CType.values().firstOrNull { it.type == item.typeId }
            ?.let { CYypeName.valueOf(it.name).nameString } ?: "全部"
    })
