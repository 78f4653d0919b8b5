/*
 * Binds each CheckType item to a filter row. It turns the item's numeric type id into a display
 * name and colors the label by whether the item is selected.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.CType;
import com.welnetro.teacher.vo.entity.CYypeName;
import com.welnetro.teacher.vo.entity.CheckType;

/**
 * 检查类型筛选列表适配器
 */

public final class CheckTypeAdapter extends BaseQuickAdapter<CheckType, BaseViewHolder> {

    /**
     * Compares the id against the CType constants in order and returns the CYypeName string paired
     * with the first match. An id that matches none of the nine types returns the literal
     * "unknow".
     */
    private final String toDisplayName(int typeId) {
        if (typeId == CType.MORNING_RUN.getType()) {
            return CYypeName.MORNING_RUN.getNameString();
        } else if (typeId == CType.EYE.getType()) {
            return CYypeName.EYE.getNameString();
        } else if (typeId == CType.ELEVATOR.getType()) {
            return CYypeName.ELEVATOR.getNameString();
        } else if (typeId == CType.RAISE_FLAG.getType()) {
            return CYypeName.RAISE_FLAG.getNameString();
        } else if (typeId == CType.EXERCISE.getType()) {
            return CYypeName.EXERCISE.getNameString();
        } else if (typeId == CType.DAY_READING.getType()) {
            return CYypeName.DAY_READING.getNameString();
        } else if (typeId == CType.BOOK_BAR.getType()) {
            return CYypeName.BOOK_BAR.getNameString();
        } else if (typeId == CType.CLEAN.getType()) {
            return CYypeName.CLEAN.getNameString();
        } else {
            return typeId == CType.LEARN_SELF.getType() ? CYypeName.LEARN_SELF.getNameString() : "unknow";
        }
    }

    public CheckTypeAdapter() {
        // The item layout must contain the check_item_name view, because convert sets its text,
        // color and background.
        super(R.layout.item_filter_check_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckType item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.check_item_name, this.toDisplayName(item.getTypeId()));
        int backgroundRes;
        // Both branches set the text color and the background, so a recycled row never keeps the
        // styling from its previous selected state.
        if (item.getSelected()) {
            helper.setTextColor(R.id.check_item_name, Color.parseColor("#0DB979"));
            backgroundRes = R.drawable.time_filter_bg_green;
        } else {
            helper.setTextColor(R.id.check_item_name, Color.parseColor("#333333"));
            backgroundRes = R.drawable.time_filter_bg_gray;
        }

        helper.setBackgroundResource(R.id.check_item_name, backgroundRes);
    }


}
