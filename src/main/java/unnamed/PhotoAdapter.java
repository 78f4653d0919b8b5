package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.AttachInfo;

/**
 * The photos attached to a shared check post, one image per row loaded from its url; a tap opens
 * the photo preview (the caller's click listener).
 */
public class PhotoAdapter extends BaseQuickAdapter<AttachInfo, BaseViewHolder> {
    public PhotoAdapter() {
        super(R.layout.item_share_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachInfo item) {
        ImageView image = helper.getView(R.id.share_photo);
        Glide.with(image).load(item.getUrl()).into(image);
    }
}
