package unnamed;

import android.widget.ImageView;

import com.welnetro.teacher.R;
import com.xiaofu.lib_base_xiaofu.img.GlideApp;

/** Uploaded image urls of a form (at most 6 are added by the callers), each with a delete button. */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image_attach);
    }

    /** Whether the rows show their delete button. */
    protected boolean deletable() {
        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.e(R.id.attach_image);
        GlideApp.with(this.w).load(item).into(image);
        helper.i(R.id.attach_delete, deletable());
        helper.c(R.id.attach_delete);
    }
}
