package unnamed;

import com.welnetro.teacher.R;

/** Rows of text for the assessment tips dialog. */
public final class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TipsAdapter(java.util.List<String> data) {
        super(R.layout.item_document, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.k(R.id.document_name, item);
    }
}
