/*
 * Shows a single growth record, fetched by the "id" extra of the launching intent. initData binds
 * the views of the inflated header and footer, attaches both adapters and calls loadGrowthDetails
 * last. The success callback of that request fills the header fields and gives the main adapter
 * the detail items sorted by id. When the attachment string is non-empty, it also passes the
 * footer view to the adapter and lists the '|'-separated attachments. Tapping an attachment opens
 * SinglePreviewActivity with a shared-element animation. The request's Disposable is kept so that
 * onDestroy can cancel it.
 */
package com.welnetro.teacher.ui.grow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.ui.SinglePreviewActivity;
import com.welnetro.teacher.vo.entity.GrowthRequestBody;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AttachmentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.Disposable;
import unnamed.GrowthDetailsAdapter;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleObserver;
import kotlin.text.StringsKt;
import unnamed.TeacherApi;

/**
 * 成长详情
 */
public final class GrowthDetailsActivity extends BaseActivity {

    /**
     * Inflated in initData from growth_details_footer and holds attach_recycler; it is handed to
     * the adapter only for records whose attachment string is non-empty.
     */
    private View footerView;
    /**
     * Read from the "id" intent extra; it stays -1 when the extra is missing, and that value is
     * then sent to getGrowthDetails unchanged.
     */
    private int growthId = -1;
    /**
     * Created along with the activity, so it already exists when initData attaches it to
     * growth_details_recycler and passes it the header view.
     */
    private final GrowthDetailsAdapter adapter = new GrowthDetailsAdapter();
    /**
     * Its items are the attachment strings split out of the record; the tapped item is sent to the
     * preview screen as "imgUrl".
     */
    private final AttachmentAdapter attachAdapter = new AttachmentAdapter();

    /**
     * This field and the header fields below it are views from growth_details_header, not from the
     * activity layout, so they are bound through headerView.findViewById and stay null until
     * initData runs.
     */
    private ImageView growthStatus;
    private TextView userName;
    private TextView titleParentAward;
    private TextView titleChildAward;
    private TextView selectTime;
    private TextView userTitle;

    private TextView scopeType;
    private TextView levelType;
    private RecyclerView attachRecycler;
    /**
     * Created lazily by findCachedView; it maps a view id to the view found in the activity
     * layout.
     */
    private HashMap viewCache;
    /**
     * Set in onSubscribe of the details request so that onDestroy can dispose it; it stays null
     * until a request has subscribed.
     */
    private Disposable detailsDisposable;
    /**
     * Must be assigned before initData runs, because loadGrowthDetails reads it and throws an
     * uninitialized-property exception when it is null.
     */
    public TeacherApi api;

    /**
     * This getter and the header getters after it throw UninitializedPropertyAccessException
     * instead of returning null when called before initData has bound the header views.
     */
    public final TextView getUserTitle() {
        TextView textView = this.userTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserTitle");
        }
        return textView;
    }

    public final TextView getTitleChildAward() {
        TextView textView = this.titleChildAward;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleChildAward");
        }
        return textView;
    }

    public final TextView getTitleParentAward() {
        TextView textView = this.titleParentAward;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleParentAward");
        }
        return textView;
    }

    /**
     * Throws until initData has inflated the footer layout.
     */
    public final View getFooterView() {
        View view = this.footerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerView");
        }
        return view;
    }

    public final AttachmentAdapter getAttachAdapter() {
        return this.attachAdapter;
    }

    public final GrowthDetailsAdapter getAdapter() {
        return this.adapter;
    }

    public final TextView getScopeType() {
        TextView textView = this.scopeType;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCopeType");
        }
        return textView;
    }

    public final ImageView getGrowthStatus() {
        ImageView imageView = this.growthStatus;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGrowthStatus");
        }
        return imageView;
    }

    public final TextView getLevelType() {
        TextView textView = this.levelType;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLevelType");
        }
        return textView;
    }

    public final TextView getSelectTime() {
        TextView textView = this.selectTime;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTime");
        }
        return textView;
    }

    public final TextView getUserName() {
        TextView textView = this.userName;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserNamed");
        }
        return textView;
    }


    /**
     * Runs the request for growthId on the io scheduler and delivers the result on the main
     * thread, because onSuccess writes to views. Every header view and footerView must already be
     * bound; initData makes sure of this by calling this method only after binding them.
     */
    private final void loadGrowthDetails() {
        TeacherApi teacherApi = this.api;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        teacherApi.getGrowthDetails(this.growthId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse<? extends GrowthRequestBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                // Kept so that a request still running can be cancelled in onDestroy.
                GrowthDetailsActivity.this.detailsDisposable = d;
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // A failure is only logged under the tag getGrowthDetails. The header keeps its
                // unfilled layout and the request is not retried.
                if (e.getLocalizedMessage() != null) {
                    String tag = "getGrowthDetails";
                    String message = e.getLocalizedMessage();
                    Intrinsics.checkNotNull(message);
                    Log.e(tag, message);
                }
            }

            @Override
            public void onSuccess(ApiResponse<? extends GrowthRequestBody> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                ImageView statusResId;
                int drawableId;
                GrowthDetailsActivity growthDetailsActivity;
                // When isSuccess is false, the screen is left as it was.
                if (t.isSuccess()) {
                    // Status 1 selects the under-review icon and 2 the approved icon. Any other
                    // value, including null, selects the fails icon; for example, status 3 shows
                    // ic_approve_fails.
                    Integer status = t.getData().getStatus();
                    if (status != null && status.intValue() == 1) {
                        growthDetailsActivity = GrowthDetailsActivity.this;
                        statusResId = growthDetailsActivity.getGrowthStatus();
                        drawableId = R.drawable.ic_under_review;
                    } else if (status != null && status.intValue() == 2) {
                        growthDetailsActivity = GrowthDetailsActivity.this;
                        statusResId = growthDetailsActivity.getGrowthStatus();
                        drawableId = R.drawable.ic_approved;
                    } else {
                        growthDetailsActivity = GrowthDetailsActivity.this;
                        statusResId = growthDetailsActivity.getGrowthStatus();
                        drawableId = R.drawable.ic_approve_fails;
                    }
                    statusResId.setImageResource(drawableId);
                    GrowthDetailsActivity.this.getUserName().setText(t.getData().getName());
                    GrowthDetailsActivity.this.getTitleParentAward().setText(t.getData().getGrowthClassifyParentName());
                    GrowthDetailsActivity.this.getTitleChildAward().setText(t.getData().getGrowthClassifyName());
                    GrowthDetailsActivity.this.getSelectTime().setText(t.getData().getGetDatetime());
                    GrowthDetailsActivity.this.getUserTitle().setText(t.getData().getTitle());
                    GrowthDetailsActivity.this.getScopeType().setText(t.getData().getScopeType());
                    GrowthDetailsActivity.this.getLevelType().setText(t.getData().getLevelType());
                    // checkNotNullExpressionValue throws if the list is null, so an absent list
                    // ends the callback here, after the header fields have already been filled.
                    List growthDetailList = t.getData().getGrowthDetailList();
                    Intrinsics.checkNotNullExpressionValue(growthDetailList, "t.data.growthDetailList");
                    // The items are shown in ascending id order whatever order the server sends;
                    // for example, ids 7, 2, 5 are displayed as 2, 5, 7.
                    List sortedWith = CollectionsKt.sortedWith(growthDetailList, new GrowthItemIdComparator<>());
                    GrowthDetailsActivity.this.getAdapter().q0(sortedWith);
                    CharSequence attachment = t.getData().getAttachment();
                    Intrinsics.checkNotNullExpressionValue(attachment, "t.data.attachment");
                    // The footer and the attachment list are set only for a non-empty string. A
                    // null string makes the check just above throw instead of skipping this step.
                    if (attachment.length() > 0) {
                        GrowthDetailsActivity.this.getAdapter().k0(GrowthDetailsActivity.this.getFooterView());
                        String attachment2 = t.getData().getAttachment();
                        Intrinsics.checkNotNullExpressionValue(attachment2, "t.data.attachment");
                        // The string is split on '|' with no limit on the number of parts; for
                        // example, "a.jpg|b.jpg" becomes the two items "a.jpg" and "b.jpg".
                        List attachList = StringsKt.split(attachment2, new String[]{"|"}, false, 0);
                        GrowthDetailsActivity.this.getAttachAdapter().q0(attachList);
                    }
                }
            }
        });
    }

    /**
     * The toolbar's navigation button behaves like the system back button.
     */
    @Override
    public void afterInit() {
        ((Toolbar) findCachedView(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GrowthDetailsActivity.this.onBackPressed();
            }
        });
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        this.growthId = getIntent().getIntExtra("id", -1);
        // findCachedView searches the activity layout, so setContentView in initView must have run
        // before this line.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.growth_details_recycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "growth_details_recycler");
        recyclerView.setAdapter(this.adapter);
        // Inflated without a parent view. Each of its fields is bound here before the view is
        // handed to the adapter near the end of this method.
        View headerView = View.inflate(this, R.layout.growth_details_header, null);
        View findViewById = headerView.findViewById(R.id.growth_status);
        Intrinsics.checkNotNullExpressionValue(findViewById, "headerView.findViewById(R.id.growth_status)");
        this.growthStatus = (ImageView) findViewById;
        View findViewById2 = headerView.findViewById(R.id.user_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "headerView.findViewById(R.id.user_name)");
        this.userName = (TextView) findViewById2;
        View findViewById3 = headerView.findViewById(R.id.title_parent_award);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "headerView.findViewById(R.id.title_parent_award)");
        this.titleParentAward = (TextView) findViewById3;
        View findViewById4 = headerView.findViewById(R.id.title_child_award);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "headerView.findViewById(R.id.title_child_award)");
        this.titleChildAward = (TextView) findViewById4;
        View findViewById5 = headerView.findViewById(R.id.select_time);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "headerView.findViewById(R.id.select_time)");
        this.selectTime = (TextView) findViewById5;
        View findViewById6 = headerView.findViewById(R.id.user_title);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "headerView.findViewById(R.id.user_title)");
        this.userTitle = (TextView) findViewById6;
        View findViewById7 = headerView.findViewById(R.id.scope_type);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "headerView.findViewById(R.id.scope_type)");
        this.scopeType = (TextView) findViewById7;
        View findViewById8 = headerView.findViewById(R.id.level_type);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "headerView.findViewById(R.id.level_type)");
        this.levelType = (TextView) findViewById8;
        View inflate = View.inflate(this, R.layout.growth_details_footer, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "View.inflate(this, R.lay…wth_details_footer, null)");
        this.footerView = inflate;
        // Throws an uninitialized-property exception if the inflated footer is null; otherwise
        // execution continues.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerView");
        }
        View findViewById9 = inflate.findViewById(R.id.attach_recycler);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "footerView.findViewById(R.id.attach_recycler)");
        this.attachRecycler = (RecyclerView) findViewById9;
        this.attachAdapter.z0(2);
        RecyclerView recyclerView2 = this.attachRecycler;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAttachRecyclerView");
        }
        recyclerView2.setAdapter(this.attachAdapter);
        // Opens SinglePreviewActivity with the tapped item as "imgUrl". The shared-element name
        // "base_single_simple_img" has to match the transition name on the preview side, or the
        // two views will not animate together.
        this.attachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseAdapter, View view, int pos) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(GrowthDetailsActivity.this, view, "base_single_simple_img");
                Intrinsics.checkNotNullExpressionValue(options, "ActivityOptionsCompat\n  …\"base_single_simple_img\")");
                Intent intent = new Intent(GrowthDetailsActivity.this, SinglePreviewActivity.class);
                intent.putExtra("imgUrl", GrowthDetailsActivity.this.getAttachAdapter().getItem(pos));
                ContextCompat.startActivity(GrowthDetailsActivity.this, intent, options.toBundle());
            }
        });
        // Loading starts only after every view field is set, because onSuccess reads them through
        // getters that throw when a field is null.
        this.adapter.n0(headerView);
        loadGrowthDetails();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_growth_details);
    }

    @Override
    protected void onDestroy() {
        // Disposing drops a response that is still pending, so onSuccess never writes to views of
        // a destroyed activity. The field is null when no request has subscribed.
        if (this.detailsDisposable != null) {
            this.detailsDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Looks each id up once with findViewById and reuses the result afterwards. A null result is
     * stored too, but since get then returns null again, the lookup is repeated on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
