/*
 * Shows one share-check record received as the "shareCheckInfo" intent extra, as sent by
 * DutyWeekShareFragment. initData fills in the creation time with its weekday name, the content,
 * the grade and team names, and the student name, then loads the record's attachments into a
 * PhotoAdapter. Tapping a photo opens PreviewPhotoActivity with every attachment URL and the
 * tapped position.
 */
package com.welnetro.teacher.ui.duty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.ui.preview.PreviewPhotoActivity;
import com.welnetro.teacher.vo.entity.AttachInfo;
import com.welnetro.teacher.vo.entity.ShareCheckInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.PhotoAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.of0;
import unnamed.wj;
import unnamed.y91;
import unnamed.yj;

public final class ShareDetailsActivity extends BaseActivity {
    private ShareCheckInfo shareCheckInfo;
    private HashMap viewCache;
    private PhotoAdapter adapter = new PhotoAdapter();

    public static final PhotoAdapter getAdapter(ShareDetailsActivity activity) {
        return activity.adapter;
    }

    @Override
    public void afterInit() {
        ((Toolbar) getCachedView(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareDetailsActivity.this.onBackPressed();
            }
        });
        adapter.t0(new wj.i() {
            @Override
            public final void a(wj<Object, yj> quickAdapter, View view, int position) {
                // URLs are collected in adapter order, so the tapped position points at the same
                // photo in the preview list.
                List<String> urls = new ArrayList<>();
                for (AttachInfo info : ShareDetailsActivity.getAdapter(ShareDetailsActivity.this).x()) {
                    urls.add(info.getUrl());
                }
                PreviewPhotoActivity.start(ShareDetailsActivity.this, urls, position);
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {
        Parcelable extra = getIntent().getParcelableExtra("shareCheckInfo");
        // Throws when the activity is started without the extra.
        Intrinsics.checkNotNull(extra);
        this.shareCheckInfo = (ShareCheckInfo) extra;
        RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.share_image_recycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "share_image_recycler");
        recyclerView.setAdapter(adapter);
        ShareCheckInfo info = this.shareCheckInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareCheckInfo");
        }
        TextView timeView = (TextView) getCachedView(ResourceIds.share_check_time);
        Intrinsics.checkNotNullExpressionValue(timeView, "share_check_time");
        // The creation time is followed by three spaces and the weekday name from DateFormatter.
        timeView.setText(info.getCreateDatetime() + "   " + DateFormatter.getWeekName(info.getCreateDatetime()));
        TextView contentView = (TextView) getCachedView(ResourceIds.share_check_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "share_check_content");
        contentView.setText(info.getContent());
        TextView classView = (TextView) getCachedView(ResourceIds.grade_class_name);
        Intrinsics.checkNotNullExpressionValue(classView, "grade_class_name");
        classView.setText(info.getGradeName() + "  " + info.getTeamName());
        TextView studentView = (TextView) getCachedView(ResourceIds.student_name);
        Intrinsics.checkNotNullExpressionValue(studentView, "student_name");
        // Appends a fixed suffix to the student's name.
        studentView.setText(info.getStudentName() + "同学");
        // The attachments value goes through of0.j with the list type from AttachInfoListType;
        // when y91.c rejects the result, null is passed to the adapter.
        Object attachments = new of0().j(info.getAttachments(), new AttachInfoListType().e());
        List list = (List) (!y91.c(attachments) ? null : attachments);
        adapter.q0(list);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_details);
    }

    /**
     * Looks up views on the activity itself, so it works as soon as setContentView has run; null
     * results are stored but looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
