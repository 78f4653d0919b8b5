package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.NoticeInfo;

/** Notice rows: the title, tapped (child click) to open the notice page. */
public final class NoticeAdapter extends BaseQuickAdapter<NoticeInfo, BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.item_document);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeInfo item) {
        helper.k(R.id.document_name, item.getTitle());
        helper.c(R.id.document_name);
    }
}
