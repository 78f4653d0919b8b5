/*
 * Keeps a flat list that mixes class header rows with group rows, and reports check changes
 * through two optional callbacks. A tap on a group's checkbox stores the new state on the item,
 * then reports the number of checked groups and the tapped group's ids. removeGroup drops a
 * class's rows and reports the new count.
 */
package unnamed

import android.widget.CheckBox
import com.welnetro.teacher.R
import com.welnetro.teacher.vo.entity.MyGroup
import kotlin.Unit

/**
 * The groups of the checked classes: a header row with the class name, then one checkable row per
 * group of that class.
 */
class GroupAdapter :
        BaseQuickAdapter<MyGroup, BaseViewHolder>(R.layout.push_item_group) {

    /**
     * Receives the number of checked group rows after each tap or removal; while null, nothing is
     * reported.
     */
    private var countListener: ((count: Int) -> Unit)? = null
    private var checkedListener: ((groupId: Int, teamId: Int, isChecked: Boolean) -> Unit)? = null

    private fun countChecked(): Int {
        // Header rows are skipped because they carry no group in t.
        return data.filter { !it.isHeader && it.t.isChecked }.size
    }

    override fun convert(helper: BaseViewHolder?, item: MyGroup?) {
        if (helper != null && item != null) {
            helper.setGone(R.id.tv_group_header, item.isHeader)
                    .setGone(R.id.cb_group, !item.isHeader)
            if (item.isHeader) {
                helper.setText(R.id.tv_group_header, item.header)
                return
            }
            helper.setText(R.id.cb_group, item.t.Name)
                    .setChecked(R.id.cb_group, item.t.isChecked)
            val checkBox: CheckBox? = helper.getView(R.id.cb_group)
            // A click listener, unlike a checked-change listener, does not fire when setChecked
            // restores the state on rebind. So only real taps update the item and reach the
            // callbacks.
            checkBox?.setOnClickListener {
                item.t.isChecked = checkBox.isChecked
                countListener?.invoke(countChecked())
                checkedListener?.invoke(item.t.GroupId, item.t.TeamId, checkBox.isChecked)
            }
        }
    }

    /** Drops a class's header and its groups (when the class is unchecked). */
    fun removeGroup(className: String, teamId: Int) {
        // Headers are matched by class name and group rows by team id, so a class's header and all
        // its groups leave together.
        data.removeAll { if (it.isHeader) it.header == className else it.t.TeamId == teamId }
        notifyDataSetChanged()
        // The count is reported again because some of the removed groups may have been checked.
        countListener?.invoke(countChecked())
    }

    fun setCountListener(listener: ((count: Int) -> Unit)) {
        this.countListener = listener
    }

    fun setCheckedListener(listener: ((groupId: Int, teamId: Int, isChecked: Boolean) -> Unit)) {
        this.checkedListener = listener
    }
}
