package unnamed;

import android.widget.ImageView;

import com.welnetro.teacher.R;
import com.xiaofu.lib_base_xiaofu.img.GlideApp;

/** Image urls attached to a lesson evaluation; type 2 (a finished evaluation) hides the delete button. */
public final class PkImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;

    public PkImageAdapter() {
        super(R.layout.item_image_attach);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.e(R.id.attach_image);
        GlideApp.with(this.w).load(item).into(image);
        helper.i(R.id.attach_delete, this.type != 2);
        helper.c(R.id.attach_delete);
    }

    public final void setType(int type) {
        this.type = type;
    }
}
