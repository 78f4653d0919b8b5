/*
 * Shows a form for adding a new award record or editing an existing one, then saves it as JSON
 * through the api. The "id" intent extra chooses the mode: -1 starts a new record, and any other
 * value loads that record and fills the form from it. The "configInfo" extra supplies a GrowUpInfo
 * whose detail items, sorted by SortComparator, make up the main list. A header view holds the
 * text fields and two single-choice option lists, and a footer view holds the attachment images
 * and the submit button. Picked images are compressed, uploaded in parallel, and added to the
 * attachments once every upload has succeeded.
 */
package com.welnetro.teacher.ui.grow;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.ui.SinglePreviewActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.vo.entity.GrowUpInfo;
import com.welnetro.teacher.vo.entity.GrowUpItemInfo;
import com.welnetro.teacher.vo.entity.GrowthRequestBody;
import com.welnetro.teacher.vo.entity.GrowthRequestItem;
import com.welnetro.teacher.vo.entity.GrowthSelectInfo;
import com.welnetro.teacher.vo.entity.UploadPic;
import com.welnetro.teacher.widget.LoadingDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiCall;
import unnamed.ApiObserver;
import unnamed.ApiResponse;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import unnamed.ApiCallback;
import kotlin.collections.CollectionsKt;
import unnamed.DateFormatter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import com.google.gson.Gson;
import unnamed.GrowUpItemAdapter;
import unnamed.GrowthSelectAdapter;
import unnamed.ImageAdapter;
import unnamed.PickerImageEngine;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import top.zibin.luban.Luban;
import com.zhihu.matisse.Matisse;
import okhttp3.MediaType;
import com.zhihu.matisse.MimeType;
import unnamed.PrefsHelper;
import okhttp3.RequestBody;
import retrofit2.Response;
import unnamed.ApiClient;
import com.tbruyelle.rxpermissions2.RxPermissions;
import kotlin.text.StringsKt;
import unnamed.TeacherApi;
import unnamed.TimePicker;

public final class AddGrowthActivity extends BaseActivity {

    /**
     * Created in initData from factory and used only to look up the teacher's name for a new
     * record.
     */
    private GrowUpViewModel viewModel;

    /**
     * Assigned from outside this class and must be set before initData, which hands it to
     * ViewModelProvider.
     */
    public ViewModelProvider.Factory factory;

    /**
     * Must be set before use; loadGrowthDetails and submitGrowth both call it.
     */
    public TeacherApi api;

    /**
     * -1, the intent default, means a new record; any other value is the record being edited and
     * is sent back as the id on submit.
     */
    private int growthId;

    private EditText mUserNamed;
    private EditText mTitleParentAward;
    private EditText mTitleChildAward;
    private TextView mSelectTime;

    private EditText mUserTitle;
    private RecyclerView mCopeTypeRecyclerView;
    private RecyclerView mLevelTypeRecyclerView;
    private RecyclerView mAttachRecyclerView;
    private ImageView mAddImgButton;
    private Button mCommitButton;
    /**
     * The label text itself is what gets submitted as scopeType, and loadGrowthDetails finds the
     * saved choice by comparing text against these labels.
     */
    private final String[] scopeNames = new String[]{"核心期刊", "国家级", "省级", "市级", "区级", "校级"};
    /**
     * Like scopeNames, these labels are submitted as levelType and matched by text when an
     * existing record is loaded.
     */
    private final String[] awardNames = new String[]{"特等奖", "一等奖", "二等奖", "三等奖", "指导奖"};

    /**
     * State for one upload batch: the number of images picked, the number of successful uploads so
     * far, and the returned URLs in pick order.
     */
    private int totalImageCount;
    private int uploadedCount;
    private ArrayList<String> uploadedUrls;
    /**
     * Holds the compression subscription started by uploadImages.
     */
    private Disposable disposable;

    /**
     * Starts with null data; initData replaces it with the sorted detail items.
     */
    private final GrowUpItemAdapter growUpItemAdapter = new GrowUpItemAdapter(null);
    private final GrowthSelectAdapter scopeAdapter = new GrowthSelectAdapter();
    private final GrowthSelectAdapter levelAdapter = new GrowthSelectAdapter();
    private final ImageAdapter imgAdapter = new ImageAdapter();

    /**
     * Parsed from the configInfo extra; submit sends its type as both the classify id and the
     * type.
     */
    private GrowUpInfo mGrowUpInfo;

    /**
     * Replaced in initData by the intent extra, and becomes null if that extra is absent.
     */
    private String classifyParentName = "";

    /**
     * Identifies the image picker result in onActivityResult.
     */
    private final int requestCode = 32;

    /**
     * lazyOf wraps a dialog that already exists, so every obtainProgressDialog call returns this
     * same instance for both detail loading and uploading.
     */
    private final Lazy progressDialog;

    {
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.setMessage("文件上传中...");
        progressDialog = LazyKt.lazyOf(dialog);
    }

    @Override
    public void initView() {
        // The toolbar and list ids passed to findCachedView come from this layout.
        setContentView(R.layout.activity_add_growth);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing "id" gives -1, which selects new-record mode here and in submitGrowth.
        growthId = getIntent().getIntExtra("id", -1);
        classifyParentName = getIntent().getStringExtra("classifyParentName");
        String configInfo = getIntent().getStringExtra("configInfo");
        if (growthId == -1) {
            ((TextView) findCachedView(ResourceIds.toolbar_title)).setText("新增获奖记录");
        } else {
            ((TextView) findCachedView(ResourceIds.toolbar_title)).setText("编辑获奖记录");
        }
        viewModel = new ViewModelProvider(this, factory).get(GrowUpViewModel.class);
        // The configInfo extra must hold GrowUpInfo JSON, because the next line and submitGrowth
        // read mGrowUpInfo without a null check.
        mGrowUpInfo = new Gson().fromJson(configInfo, GrowUpInfo.class);
        // sortedWith returns a new list ordered by each item's sort value, and that list becomes
        // the adapter's data.
        List<GrowUpItemInfo> growUpItemInfoList = CollectionsKt.sortedWith(mGrowUpInfo.getDetailList(), new SortComparator<>());
        ((RecyclerView) findCachedView(ResourceIds.add_grow_recycler)).setAdapter(growUpItemAdapter);
        growUpItemAdapter.setNewData(growUpItemInfoList);
        View headerView = View.inflate(this, R.layout.add_growth_header, null);
        mUserNamed = headerView.findViewById(R.id.user_name);
        mTitleParentAward = headerView.findViewById(R.id.title_parent_award);
        mTitleChildAward = headerView.findViewById(R.id.title_child_award);
        mUserTitle = headerView.findViewById(R.id.user_title);
        mSelectTime = headerView.findViewById(R.id.select_time);
        mCopeTypeRecyclerView = headerView.findViewById(R.id.cope_type_recycler_view);
        // Each option starts unselected, so submit refuses until the user picks one.
        List<GrowthSelectInfo> scopeTypeData = new ArrayList<>();
        for (String scopeName : scopeNames) {
            scopeTypeData.add(new GrowthSelectInfo(scopeName, false));
        }
        mCopeTypeRecyclerView.setAdapter(scopeAdapter);
        scopeAdapter.setNewData(scopeTypeData);
        // Clearing every option before marking the clicked one keeps at most one scope selected,
        // and getSelectedScopeType relies on that.
        scopeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (GrowthSelectInfo info : scopeAdapter.getData()) {
                info.setSelected(false);
            }
            scopeAdapter.getData().get(position).setSelected(true);
            scopeAdapter.notifyDataSetChanged();
        });
        mLevelTypeRecyclerView = headerView.findViewById(R.id.level_type_recycler_view);
        List<GrowthSelectInfo> levelTypeData = new ArrayList<>();
        for (String awardName : awardNames) {
            levelTypeData.add(new GrowthSelectInfo(awardName, false));
        }
        mLevelTypeRecyclerView.setAdapter(levelAdapter);
        levelAdapter.setNewData(levelTypeData);
        // Keeps at most one award level selected, following the same clear-then-mark steps as the
        // scope list.
        levelAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (GrowthSelectInfo info : levelAdapter.getData()) {
                info.setSelected(false);
            }
            levelAdapter.getData().get(position).setSelected(true);
            levelAdapter.notifyDataSetChanged();
        });
        View footerView = View.inflate(this, R.layout.add_growth_footer, null);
        mAttachRecyclerView = footerView.findViewById(R.id.add_attach_recycler);
        mAttachRecyclerView.setAdapter(imgAdapter);
        mAddImgButton = footerView.findViewById(R.id.add_img_button);
        mCommitButton = footerView.findViewById(R.id.commit_button);
        // The header and footer scroll as part of the detail list instead of sitting outside it.
        growUpItemAdapter.addHeaderView(headerView);
        growUpItemAdapter.addFooterView(footerView);

        // For a new record, the two award titles come from the intent and the config, and the name
        // comes from the teacher lookup.
        if (growthId == -1) {
            mTitleParentAward.setText(classifyParentName);
            mTitleChildAward.setText(mGrowUpInfo.getTypeName());
            // Only a SUCCESS result fills the name; other statuses leave the field blank for the
            // user to type.
            viewModel.getTeacher(PrefsHelper.getUserId()).observe(this, resource -> {
                if (resource != null && resource.getStatus() != null) {
                    switch (resource.getStatus()) {
                        case SUCCESS:
                            mUserNamed.setText(resource.getData() != null ? resource.getData().getName() : null);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // For an existing record, the fields are filled asynchronously once the details
            // arrive.
            loadGrowthDetails();
        }
    }


    @Override
    public void afterInit() {
        ((Toolbar) findCachedView(ResourceIds.toolbar)).setNavigationOnClickListener(v -> onBackPressed());

        // The picked date is formatted into the field, and that text is what submit sends as
        // getDatetime; the type array switches on only the first three of the picker's six
        // columns.
        mSelectTime.setOnClickListener(v -> new TimePicker.TimePickerBuilder(this, (date, v1) -> {
            String time = DateFormatter.format(date);
            mSelectTime.setText(time);
        }).setType(new boolean[]{true, true, true, false, false, false}).build().show());

        mAddImgButton.setOnClickListener(v -> {
            // At most 6 attachments are allowed; with 4 already present, canAdd is 2 and that
            // becomes the picker's selection limit.
            int canAdd = 6 - imgAdapter.getData().size();
            if (canAdd > 0) {
                RxPermissions rxPermissions = new RxPermissions(this);
                // Storage and camera permissions are requested together, and the subscriber
                // receives a single granted flag for the whole set.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                // Opens the image picker with camera capture through the app's
                                // file provider; its result returns to onActivityResult under
                                // requestCode.
                                Matisse.from(AddGrowthActivity.this)
                                        .choose(MimeType.ofImage(), false)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(new CaptureStrategy(true, "com.welnetro.teacher.fileprovider"))
                                        .maxSelectable(canAdd)
                                        .gridExpectedSize(org.jetbrains.anko.e.a(AddGrowthActivity.this, 120))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(1f)
                                        .imageEngine(new PickerImageEngine())
                                        .autoHideToolbarOnSingleTap(true)
                                        .originalEnable(true)
                                        .maxOriginalSize(10)
                                        .forResult(requestCode);
                            } else {
                                Toast toast = Toast.makeText(AddGrowthActivity.this, "您拒绝了必要权限，无法使用，请授权后使用~", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        });
            } else {
                Toast toast = Toast.makeText(AddGrowthActivity.this, "最多上传6张图片~", Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        mCommitButton.setOnClickListener(v -> submitGrowth());

        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each item is a URL string, which is passed to the preview screen with a
            // shared-element transition.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AddGrowthActivity.this, view, "base_single_simple_img");
            Intent intent = new Intent(AddGrowthActivity.this, SinglePreviewActivity.class);
            intent.putExtra("imgUrl", imgAdapter.getItem(position));
            ContextCompat.startActivity(AddGrowthActivity.this, intent, options.toBundle());
        });

        // A child click asks for confirmation before deleting; the position captured at click time
        // is the index removed.
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> new AlertDialog.Builder(this)
                .setMessage("是否要删除该图片?")
                .setPositiveButton("删除", (di, w) -> {
                    di.dismiss();
                    // Because position is an int, this removes by index rather than by value.
                    imgAdapter.getData().remove(position);
                    imgAdapter.notifyDataSetChanged();
                })
                .setNegativeButton("取消", null)
                .show());
    }

    private void loadGrowthDetails() {
        // Reuses the shared dialog with a loading message in place of the upload message.
        obtainProgressDialog().setMessage("正在加载,请稍后...");
        obtainProgressDialog().showLoading(getSupportFragmentManager());
        api.getGrowthDetails(growthId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponse<GrowthRequestBody>>() {
                    // The subscription is not kept, so this request is not cancelled when the
                    // screen closes.
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<GrowthRequestBody> t) {
                        // The dialog closes before the result is checked; an unsuccessful response
                        // shows nothing and leaves the form as it is.
                        obtainProgressDialog().dismissLoading();
                        if (t.isSuccess()) {
                            mUserNamed.setText(t.getData().getName());
                            mTitleParentAward.setText(t.getData().getGrowthClassifyParentName());
                            mTitleChildAward.setText(t.getData().getGrowthClassifyName());
                            mSelectTime.setText(t.getData().getGetDatetime());
                            mUserTitle.setText(t.getData().getTitle());
                            // The saved scope is selected by matching its label text; if the
                            // server value is not among the labels, nothing is selected and submit
                            // will ask for one.
                            for (GrowthSelectInfo scope : scopeAdapter.getData()) {
                                if (Intrinsics.areEqual(scope.getName(), t.getData().getScopeType())) {
                                    scope.setSelected(true);
                                    scopeAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            for (GrowthSelectInfo level : levelAdapter.getData()) {
                                if (Intrinsics.areEqual(level.getName(), t.getData().getLevelType())) {
                                    level.setSelected(true);
                                    levelAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            // Saved values are merged into the config items by pairing each
                            // entry's dictionary id with an item's id; entries with a null
                            // dictionary id are skipped, and items with no match keep their
                            // current value.
                            List<GrowthRequestItem> growthDetailList = t.getData().getGrowthDetailList();
                            for (GrowUpItemInfo item : growUpItemAdapter.getData()) {
                                for (GrowthRequestItem growth : growthDetailList) {
                                    if (growth.getDictionaryId() != null && growth.getDictionaryId() == item.getId()) {
                                        // The saved entry's id is stored on the item so that
                                        // submit sends it back as that entry's id.
                                        item.setItemId(growth.getId());
                                        item.setValue(growth.getValue());
                                    }
                                }
                            }
                            growUpItemAdapter.notifyDataSetChanged();
                            // Attachments are stored as one "|"-joined string, so "a|b" becomes
                            // [a, b]; an empty string is skipped, because splitting it would give
                            // one empty URL.
                            if (t.getData().getAttachment().length() > 0) {
                                String attachment = t.getData().getAttachment();
                                List<String> attachArr = StringsKt.split(attachment, new String[]{"|"}, false, 0);
                                ArrayList<String> imgList = new ArrayList<>();
                                for (Object anAttachArr : attachArr) {
                                    imgList.add((String) anAttachArr);
                                }
                                imgAdapter.setNewData(imgList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the form stays empty, and the user has to reopen
                        // the screen to retry.
                        Toast toast = Toast.makeText(AddGrowthActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT);
                        toast.show();
                        obtainProgressDialog().dismissLoading();
                        String localizedMessage = e.getLocalizedMessage();
                        if (localizedMessage != null) {
                            Log.e("getGrowthDetails", localizedMessage);
                        }
                    }

                });
    }

    /**
     * Checks the fields in screen order; the first empty one shows a toast and returns before any
     * request is built or sent.
     */
    private void submitGrowth() {
        GrowthRequestBody requestBody = new GrowthRequestBody();
        // Only an edit carries an id; a new record leaves it unset.
        if (growthId != -1) {
            requestBody.setId(growthId);
        }
        String userName = mUserNamed.getText().toString();
        if (userName.length() == 0) {
            Toast toast = Toast.makeText(AddGrowthActivity.this, "请输入姓名", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        requestBody.setName(userName);
        // personId always comes from stored preferences, whatever name was typed.
        requestBody.setPersonId(PrefsHelper.getUserId());
        String titleParentAward = mTitleParentAward.getText().toString();
        if (titleParentAward.length() == 0) {
            Toast toast = Toast.makeText(AddGrowthActivity.this, "请输入获奖大项", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        requestBody.setGrowthClassifyParentName(titleParentAward);
        String titleChildAward = mTitleChildAward.getText().toString();
        if (titleChildAward.length() == 0) {
            Toast toast = Toast.makeText(AddGrowthActivity.this, "请输入获奖子项", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        requestBody.setGrowthClassifyName(titleChildAward);
        requestBody.setGrowthClassifyId(mGrowUpInfo.getType());
        requestBody.setType(mGrowUpInfo.getType());
        String selectTime = mSelectTime.getText().toString();
        if (selectTime.length() == 0) {
            Toast toast = Toast.makeText(AddGrowthActivity.this, "请选择获奖时间", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        requestBody.setGetDatetime(selectTime);
        String userTitle = mUserTitle.getText().toString();
        if (userTitle.length() == 0) {
            Toast toast = Toast.makeText(AddGrowthActivity.this, "请输入名称/标题", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        requestBody.setTitle(userTitle);
        String selectedScope = getSelectedScopeType();
        if (selectedScope.length() == 0) {
            Toast toast = Toast.makeText(AddGrowthActivity.this, "请选择级别", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        requestBody.setScopeType(selectedScope);
        String selectedLevel = getSelectedLevelType();
        if (selectedLevel.length() == 0) {
            Toast toast = Toast.makeText(AddGrowthActivity.this, "请选择等级", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        requestBody.setLevelType(selectedLevel);
        List<GrowthRequestItem> growthItems = new ArrayList<>();
        // Every detail item is sent, including unfilled ones, and a null value is sent as "".
        for (Object o : growUpItemAdapter.getData()) {
            GrowUpItemInfo item = (GrowUpItemInfo) o;
            GrowthRequestItem requestItem = new GrowthRequestItem();
            // For a record that was loaded, itemId is the saved entry's id set in
            // loadGrowthDetails.
            requestItem.setId(item.getItemId());
            requestItem.setDictionaryId(item.getId());
            requestItem.setName(item.getName());
            if (item.getValue() == null) {
                requestItem.setValue("");
            } else {
                requestItem.setValue(item.getValue());
            }
            growthItems.add(requestItem);
        }
        requestBody.setGrowthDetailList(growthItems);
        String attachment = "";
        // Joins the URLs with "|" and then drops the last character: [a, b] gives "a|b|" and then
        // "a|b". No images gives "".
        if (!imgAdapter.getData().isEmpty()) {
            for (Object anImgAdapter : imgAdapter.getData()) {
                attachment = attachment + ((String) anImgAdapter) + "|";
            }
            // drop the trailing separator
            attachment = StringsKt.take(attachment, attachment.length() - 1);
        }
        requestBody.setAttachment(attachment);
        String dataJson = new Gson().toJson(requestBody);
        api.saveGrowthEdit(dataJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponse<? extends Object>>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<? extends Object> t) {
                        // Only a successful response confirms, notifies listeners and closes the
                        // screen; an unsuccessful one keeps the form silently.
                        if (t.isSuccess()) {
                            Toast toast = Toast.makeText(AddGrowthActivity.this, growthId == -1 ? "新增获奖记录成功" : "编辑获奖记录成功", Toast.LENGTH_SHORT);
                            toast.show();
                            // posts event 1007, leaving the second argument at its default value
                            EventBus.postWithDefaults(EventBus.INSTANCE, 1007, null, 2, null);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The form is kept after a failure, so pressing submit again retries with
                        // the same data.
                        Toast toast = Toast.makeText(AddGrowthActivity.this, growthId == -1 ? "新增获奖记录失败" : "编辑获奖记录失败", Toast.LENGTH_SHORT);
                        toast.show();
                    }

                });
    }

    /**
     * Returns the label of the first selected scope, or "" when none is selected, which
     * submitGrowth treats as missing.
     */
    private String getSelectedScopeType() {
        for (GrowthSelectInfo info : scopeAdapter.getData()) {
            String name = info.component1();
            boolean isSelected = info.component2();
            if (isSelected) {
                return name;
            }
        }
        return "";
    }

    /**
     * Returns the selected level label, or "" when none is selected, just as getSelectedScopeType
     * does for scopes.
     */
    private String getSelectedLevelType() {
        for (GrowthSelectInfo info : levelAdapter.getData()) {
            String name = info.component1();
            boolean isSelected = info.component2();
            if (isSelected) {
                return name;
            }
        }
        return "";
    }

    /**
     * Maps view ids to views that have already been looked up; it is created on first use.
     */
    private HashMap cachedView;

    /**
     * Calls findViewById only on a cache miss; a lookup that returned null is tried again on the
     * next call, because get returns null for it.
     */
    public View findCachedView(int i) {
        if (this.cachedView == null) {
            this.cachedView = new HashMap();
        }
        Object localView = cachedView.get(i);
        if (localView == null) {
            localView = findViewById(i);
            cachedView.put(i, localView);
        }
        return (View) localView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            List<String> pickImgList = Matisse.obtainPathResult(data);
            uploadImages(pickImgList);
        }
    }

    private void uploadImages(List<String> pickImgList) {
        // totalImageCount holds the number of paths picked, while one upload is sent per
        // compressed file; the batch finishes when these counts match.
        obtainProgressDialog().showLoading(getSupportFragmentManager());
        totalImageCount = pickImgList.size();
        uploadedCount = 0;
        uploadedUrls = new ArrayList<>(pickImgList.size());
        ArrayList<File> zipList = new ArrayList<>();
        // Each picked file is compressed first, on the io thread, and collected into zipList.
        // Uploading starts only on completion, after every file has been compressed.
        disposable = Flowable.fromIterable(pickImgList)
                .subscribeOn(Schedulers.io())
                .map(path -> Luban.with(AddGrowthActivity.this).load(new File(path)).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> zipList.addAll(files),
                        throwable -> {
                            obtainProgressDialog().dismissLoading();
                            Toast toast = Toast.makeText(AddGrowthActivity.this, "图片压缩失败，请重新选择图片后重新上传", Toast.LENGTH_SHORT);
                            toast.show();
                        },
                        () -> {
                            // Each upload is enqueued asynchronously, so responses can arrive in
                            // any order.
                            int size = zipList.size();
                            for (int i = 0; i < size; i++) {
                                // Reserving slot i before the request lets set(index) succeed in
                                // any response order; with 3 files the list starts as [null, null,
                                // null], and a response for file 2 fills slot 2.
                                uploadedUrls.add(null);
                                RequestBody requestBody = RequestBody.Companion.create(MediaType.Companion.parse("image/jpeg"), zipList.get(i));
                                int index = i;
                                ApiClient.Companion.getInstance().getUploadService().uploadFile(requestBody).enqueue(new ApiCallback<String>() {
                                    @Override
                                    public void onResponse(ApiCall<String> call, Response<String> response) {
                                        // A null response or body fails the batch as onFailure
                                        // does.
                                        String result = response == null ? null : response.body();
                                        if (result == null) {
                                            obtainProgressDialog().dismissLoading();
                                            Toast toast = Toast.makeText(AddGrowthActivity.this, "图片上传失败，请重新选择图片后重新上传", Toast.LENGTH_SHORT);
                                            toast.show();
                                            return;
                                        }
                                        // The response body is parsed as UploadPic, and its data
                                        // is the stored image URL.
                                        UploadPic uploadPic = new Gson().fromJson(result, UploadPic.class);
                                        uploadedUrls.set(index, uploadPic.getData());
                                        // Only successes are counted, so one failure keeps the
                                        // count below the total: with 3 picked and 2 succeeding, 2
                                        // ≠ 3 and no URL is added.
                                        uploadedCount += 1;
                                        AddGrowthActivity.this.refreshAttachments();
                                    }

                                    @Override
                                    public void onFailure(ApiCall<String> call, Throwable e) {
                                        // Runs the interface's default failure handling before
                                        // closing the dialog and showing the toast.
                                        ApiCallback.DefaultImpls.onFailure(this, call, e);
                                        obtainProgressDialog().dismissLoading();
                                        Toast toast = Toast.makeText(AddGrowthActivity.this, "图片上传失败，请重新选择图片后重新上传", Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                });
                            }
                        });
    }

    /**
     * Adds the whole batch at once, in pick order, only after the last success arrives, then
     * closes the dialog.
     */
    private void refreshAttachments() {
        if (uploadedCount == totalImageCount) {
            obtainProgressDialog().dismissLoading();
            imgAdapter.addData(uploadedUrls);
        }
    }

    /**
     * Returns the single dialog that was created with the activity.
     */
    private LoadingDialogFragment obtainProgressDialog() {
        return (LoadingDialogFragment) progressDialog.getValue();
    }

}
