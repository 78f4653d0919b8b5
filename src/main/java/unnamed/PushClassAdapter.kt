/*
 * Shows Class items as checkbox rows and keeps each item's isChecked flag in step with taps. A tap
 * stores the new state, then reports the checked total and the item's name, id and state to the
 * listeners that are set; getCheckedIdsString reads the same flags.
 */
package unnamed

import android.text.TextUtils
import android.widget.CheckBox
import com.welnetro.teacher.R
import com.welnetro.teacher.vo.entity.Class
import kotlin.Unit

class PushClassAdapter :
        BaseQuickAdapter<Class, BaseViewHolder>(R.layout.push_item_class) {

    private var countListener: ((count: Int) -> Unit)? = null
    private var checkedListener: ((name:String, id:Int, isChecked: Boolean) -> Unit)? = null

    private fun countChecked(): Int {
        return data.filter { it.isChecked }.size
    }

    /**
     * Sets the box from the stored flag, so a recycled row shows this item's state.
     */
    override fun convert(helper: BaseViewHolder?, item: Class?) {
        if (helper != null && item != null) {
            helper.setText(R.id.cb_push, item.Name)
                    .setChecked(R.id.cb_push, item.isChecked)

            val checkBox: CheckBox? = helper.getView(R.id.cb_push)
            checkBox?.setOnClickListener {
                item.apply {
                    isChecked = checkBox.isChecked
                    // Counted after the flag update, so this tap is included.
                    countListener?.invoke(countChecked())
                    checkedListener?.invoke(Name, Id, checkBox.isChecked)
                }
            }
        }
    }

    fun getCheckedIdsString(): String {
        val idList = arrayListOf<Int>()
        data.filter { it.isChecked }.forEach {
            idList.add(it.Id)
        }

        // Ids 3 and 7 checked give "3,7"; with none checked the result is an empty string.
        return TextUtils.join(",", idList).trim()
    }

    fun setCountListener(listener: ((count: Int) -> Unit)) {
        this.countListener = listener
    }

    fun setCheckedListener(listener: ((name: String, id: Int, isChecked: Boolean) -> Unit)) {
        this.checkedListener = listener
    }
}
