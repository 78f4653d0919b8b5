/*
 * Fills one row of a file list for each FileItem. It picks an icon from the file's extension and
 * writes the name and a line with the creation date and size. It also makes the row's dispatch
 * button open DispatcherActivity for that file.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.file.DispatcherActivity;
import com.welnetro.teacher.vo.entity.FileItem;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;
import com.xiaofu.lib_base_xiaofu.img.ImageLoader;

import java.text.DecimalFormat;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FileListAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {
    public FileListAdapter() {
        super(R.layout.item_file_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FileItem item) {
        // A null holder or item leaves the row as it was.
        if (null == helper || null == item)
            return;
        View view = helper.getView(R.id.file_img);
        ImageView fileImage = (ImageView) view;
        View view1 = helper.getView(R.id.btn_dispatcher);
        FancyButton dispatcherBtn = (FancyButton) view1;

        Context context;
        // Matching is exact and case-sensitive, so ".DOC", ".jpeg" or any unlisted extension gets
        // the unknown-file icon.
        switch (item.getExtensionName()) {
            case ".doc":
            case ".docx":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_word);
                break;
            case ".ppt":
            case ".pptx":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_ppt);
                break;
            case ".xls":
            case ".xlsx":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_excel);
                break;
            case ".png":
            case ".jpg":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_img);
                break;
            case ".mp3":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_mp3);
                break;
            case ".mp4":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_mp4);
                break;
            case ".rar":
            case ".zip":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_rar);
                break;
            case ".txt":
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_text);
                break;
            default:
                context = this.mContext;
                ImageLoader.load(fileImage, context, R.drawable.ic_file_unknown);
                break;
        }

        // The size is in Kb; above 1024 it is shown in Mb
        String size;
        // A size of exactly 1024 stays "1024Kb". 1536 gives out 1 and inner 512/1024 = 0.5,
        // formatted as "1.50Mb".
        if (item.getSize() > 1024) {
            float inner = item.getSize() % 1024;
            inner /= 1024f;
            // Integer division drops the remainder, which is added back as the fraction computed
            // above.
            int out = item.getSize() / 1024;
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            size = decimalFormat.format(out + inner) + "Mb";
        } else {
            size = item.getSize() + "Kb";
        }

        // Date and size share the file_size view, separated by four spaces.
        String time = String.format("%s    %s",
                DateFormatter.format(item.getCreateDateTime()), size);

        helper.setText(R.id.file_name, item.getName())
                .setText(R.id.file_size, time);

        // The listener is set on every bind, so a reused row opens the file it currently shows. It
        // passes "fileId" and "title" pairs taken from this item.
        dispatcherBtn.setOnClickListener(v -> IntentUtils.startActivity(this.mContext, DispatcherActivity.class,
                new Pair[]{
                        TuplesKt.to("fileId", item.getId()),
                        TuplesKt.to("title", item.getName())}));
    }

}
