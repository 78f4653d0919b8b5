package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.School;

/**
 * The teacher's schools in the push screen's bottom sheet, one name per row.
 */
public final class SchoolAdapter extends BaseQuickAdapter<School, BaseViewHolder> {
    public SchoolAdapter() {
        super(R.layout.push_simple_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, School item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.simple_item_name, item.getSchoolName());
    }
}
