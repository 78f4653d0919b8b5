/*
 * Binds each FlagInfo to an item_flag row showing its 1-based rank, a type icon, the grade and
 * class name joined together, and the total check score, with the flag image shown only on the
 * first three rows. The icon comes from selectedType, which the adapter shares across all rows, so
 * setSelectedType should run before rows bind. A type of 0 always takes the all-type icon, and any
 * other value goes through loadTypeIcon.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.FlagInfo;

public final class FlagAdapter extends BaseQuickAdapter<FlagInfo, BaseViewHolder> {

    /**
     * Defaults to 0, so the all-type icon is used until a type is set.
     */
    private int selectedType;

    public FlagAdapter() {
        super(R.layout.item_flag);
    }

    /**
     * Only stores the value. Rows that are already bound keep their old icon until they are bound
     * again.
     */
    public final void setSelectedType(int type) {
        this.selectedType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlagInfo item) {
        // Layout positions start at 0. Position 2 gives rank 3, which keeps the flag visible,
        // while position 3 gives rank 4, which hides it.
        final int rank = helper.getLayoutPosition() + 1;
        helper.setText(R.id.ranking, String.valueOf(rank));
        ((ImageView)helper.getView(R.id.icon)).setImageDrawable(selectedType == 0 ? loadAllTypeIcon() : loadTypeIcon(selectedType));

        helper.setText(R.id.grade_class, item.getGradeName() + item.getClassName());
        helper.setText(R.id.fraction, "检查总分：" + item.getEvaluate());
        // Both branches set visibility because recycled rows carry over the state of the row they
        // last showed.
        if(rank>3){
            helper.setVisible(R.id.flag_image,false);
        }
        else {
            helper.setVisible(R.id.flag_image,true);
        }
    }

    /**
     * Types outside 1 to 9 fall through to the all-type icon. For example, 10 gets the same
     * drawable as 0.
     */
    private final Drawable loadTypeIcon(int currentType) {//类型图标加载
        Drawable drawable;
        switch (currentType) {
            case 1://晨跑
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_morning_run, null);
                break;
            case 2://电梯
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_elevator, null);
                break;
            case 3://课间操
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_exercise, null);
                break;
            case 4://卫生打扫
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_clean, null);
                break;
            case 5://升旗
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_raise_flag, null);
                break;
            case 6://课间读书
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_book_bar, null);
                break;
            case 7://眼、保
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_eye, null);
                break;
            case 8://日读
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_day_reading, null);
                break;
            case 9://自习
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_learn_self, null);
                break;
            case 0://全部
            default:
                drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_all_type, null);
        }
        return drawable;
    }

    private final Drawable loadAllTypeIcon() {
        Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.type_ic_all_type, null);
        return drawable;
    }

}
