/*
 * Binds each shared check record to a list row showing class and student names, the creation time
 * with its weekday, the text content, and a nested image list. Gson parses the attachments JSON
 * into AttachInfo objects for a fresh ShareImageAdapter. Tapping an image opens the photo preview
 * with every image URL and the tapped position.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.preview.PreviewPhotoActivity;
import com.welnetro.teacher.vo.entity.AttachInfo;
import com.welnetro.teacher.vo.entity.ShareCheckInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.gson.Gson;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * 共享检查
 */

public final class ShareCheckAdapter extends BaseQuickAdapter<ShareCheckInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ShareCheckInfo item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.grade_class_name, item.getGradeName() + "  " + item.getTeamName());
        helper.setText(R.id.student_name, Intrinsics.stringPlus(item.getStudentName(), "同学"));
        helper.setText(R.id.share_check_time, item.getCreateDatetime() + "   " + DateFormatter.getWeekName(item.getCreateDatetime()));
        helper.setText(R.id.share_check_content, item.getContent());
        final RecyclerView shareImageRecycler = (RecyclerView)helper.getView(R.id.share_image_recycler);
        // A new image adapter is created on every bind, so a recycled row never shows the previous
        // record's images.
        final ShareImageAdapter imageAdapter = new ShareImageAdapter();
        Intrinsics.checkNotNullExpressionValue(shareImageRecycler, "shareImageRecycler");
        shareImageRecycler.setAdapter(imageAdapter);
        Object attachments = (new Gson()).fromJson(item.getAttachments(), (new AttachInfoListType()).getType());
        // Only a mutable list is passed on. If parsing yields null, as it does for missing JSON,
        // the image adapter receives null instead.
        imageAdapter.setNewData((List)(TypeIntrinsics.isMutableList(attachments) ? attachments : null));
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public final void onItemClick(final BaseQuickAdapter<Object, BaseViewHolder> baseAdapter, final View view, final int position) {
                    // The URL list is rebuilt from the adapter's current data on each tap, so
                    // position indexes the same order the user sees.
                    final List<String> urls = new ArrayList<>();
                    Iterator iterator = imageAdapter.getData().iterator();

                    while (iterator.hasNext()) {
                        AttachInfo it = (AttachInfo)iterator.next();
                         urls.add(it.getUrl());
                    }
                     PreviewPhotoActivity.start(ShareCheckAdapter.getContext(ShareCheckAdapter.this), urls, position);
                }


        });
    }

    public ShareCheckAdapter() {
        super(R.layout.item_share_list);
    }

    /**
     * Static accessor for the adapter's protected mContext, used by the anonymous click listener
     * to start the preview.
     */
    public static final Context getContext(ShareCheckAdapter adapter) {
        return adapter.mContext;
    }

}
