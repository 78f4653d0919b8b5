package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.Grade;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The grade choices of a bottom sheet. Its callers never hand it data: it holds the fixed grades
 * with the ids the paper bank's grade filter uses (六年级 9, 七年级 1, 八年级 2, 九年级 3).
 */
public final class GradeAdapter extends BaseQuickAdapter<Grade, BaseViewHolder> {
    public GradeAdapter() {
        super(R.layout.push_simple_item, new ArrayList<>(Arrays.asList(new Grade(9, "六年级"), new Grade(1, "七年级"),
                new Grade(2, "八年级"), new Grade(3, "九年级"))));
    }

    @Override
    protected void convert(BaseViewHolder helper, Grade item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.simple_item_name, item.getGradeName());
    }
}
