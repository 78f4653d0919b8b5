/*
 * Binds String rows to the item_pk_record layout, and uses the type set through setType to pick a
 * per-row flag for the delete button.
 */
package unnamed;

import com.welnetro.teacher.R;

public final class PkRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;

    public PkRecordAdapter() {
        super(R.layout.item_pk_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        if (baseViewHolder != null) {
            if (str != null) {
                // The flag is false only when type is 2; type starts at 0, so rows bound before
                // setType runs get true.
                baseViewHolder.i(R.id.btn_record_del, this.type != 2);
                baseViewHolder.c(R.id.btn_record_del);
            }
        }
    }

    public final void setType(int i) {
        this.type = i;
    }
}
