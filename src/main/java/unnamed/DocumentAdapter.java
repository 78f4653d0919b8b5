package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.Document;

/**
 * The documents of a lesson (PkDetailsActivity imports it under the name AttachmentAdapter, which
 * the image-thumbnail adapter of the growth screens also carries): one row per document name.
 */
public final class DocumentAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {
    public DocumentAdapter() {
        super(R.layout.item_document);
    }

    @Override
    protected void convert(BaseViewHolder helper, Document item) {
        helper.k(R.id.document_name, item.getName());
    }
}
