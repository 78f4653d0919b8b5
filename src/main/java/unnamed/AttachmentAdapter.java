package unnamed;

import android.widget.ImageView;

import com.welnetro.teacher.R;
import com.xiaofu.lib_base_xiaofu.img.GlideApp;

/** Read-only thumbnails of attached image urls (growth and assessment details). */
public final class AttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AttachmentAdapter() {
        super(R.layout.item_image_attach);
    }

    /** openLoadAnimation under its minified name. */
    public void z0(int animationType) {
        openLoadAnimation(animationType);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.e(R.id.attach_image);
        GlideApp.with(this.w).load(item).into(image);
        helper.i(R.id.attach_delete, false);
    }
}
