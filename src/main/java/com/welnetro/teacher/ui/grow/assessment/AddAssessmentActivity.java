/*
 * Drives a screen for creating or editing one teacher assessment. The user picks a school year and
 * term, opens each group of scoring items in AssessActivity, attaches up to six images, and
 * submits everything as one JSON request. At startup, initData chooses the title and one of three
 * loading paths: a saved assessment by id, a new self assessment, or a new assessment of a teacher
 * passed in the intent. afterInit then wires the pickers, the list clicks and the submit button.
 * Results return through onActivityResult. Picked images are compressed on an io thread and
 * uploaded one by one, and their URLs are appended only when the whole batch succeeds. Edited
 * groups are written back into the tapped group, and submit reads the data held by configAdapter
 * and imgAdapter.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.ui.preview.PreviewPhotoActivity;
import com.welnetro.teacher.vo.entity.AssessConfigGroup;
import com.welnetro.teacher.vo.entity.AssessConfigInfo;
import com.welnetro.teacher.vo.entity.AssessDetailInfo;
import com.welnetro.teacher.vo.entity.AssessRequest;
import com.welnetro.teacher.vo.entity.AssessTeacherInfo;
import com.welnetro.teacher.vo.entity.AssessTermInfo;
import com.welnetro.teacher.vo.entity.AssessYearInfo;
import com.welnetro.teacher.vo.entity.SystemConfigInfo;
import com.welnetro.teacher.vo.entity.UploadPic;
import com.welnetro.teacher.widget.LoadingDialogFragment;
import com.welnetro.teacher.widget.SpinnerPopupWindow;

import org.jetbrains.anko.DimensionsKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Action;
import unnamed.IntentUtils;
import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.ApiResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.CaptureConfig;
import unnamed.CollectionUtils;
import unnamed.ConfigAdapter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import com.google.gson.Gson;
import unnamed.ImageAdapter;
import unnamed.ImageCompressor;
import unnamed.PickerImageEngine;
import unnamed.ImagePicker;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import unnamed.MimeTypeSet;
import unnamed.Pair;
import unnamed.ParameterizedTypeImpl;
import okhttp3.RequestBody;
import retrofit2.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import kotlin.text.StringsKt;
import unnamed.TeacherApi;
import unnamed.TuplesKt;
import unnamed.PrefsHelper;

public final class AddAssessmentActivity extends BaseActivity {
  public static final Companion Companion = new Companion(null);

  /**
   * Holds one loading dialog built in the constructor. lazyOf wraps an instance that already
   * exists, so every getProgressDialog call returns that same dialog, shared by compression and
   * all uploads of a batch.
   */
  private final Lazy progressDialog$delegate;
  private final ConfigAdapter configAdapter = new ConfigAdapter();
  private final ImageAdapter imgAdapter = new ImageAdapter();
  /**
   * Assessment type from the intent, defaulting to 1. It chooses the toolbar title, which items
   * initData loads, and the type and type name sent on submit.
   */
  private int pageType = 1;
  /**
   * Counts successful uploads in the current batch. checkUploadComplete compares it with
   * totalCount, which is set to the number of picked paths.
   */
  private int uploadedCount;
  private int totalCount;
  /**
   * -1 marks a new assessment. A positive id loads the saved one and is sent back as the request
   * id on submit.
   */
  private int assessId = -1;
  /**
   * Upload results for the current batch, one slot per compressed file in pick order. Slots start
   * null and are filled with returned URLs by index.
   */
  private ArrayList<String> selectedPaths;
  private Disposable compressDisposable;
  private AssessTeacherInfo teacherInfo;
  private AssessYearInfo yearInfo;
  private AssessTermInfo termInfo;
  /**
   * The group last tapped in the list. It is the same object stored in configAdapter's data, so
   * onActivityResult can update it in place.
   */
  private AssessConfigGroup selectedGroup;
  private AssessRequest request;
  public TeacherApi api;
  private HashMap _$_findViewCache;

  public AddAssessmentActivity() {
    LoadingDialogFragment dialog = new LoadingDialogFragment();
    dialog.setMessage("文件上传中...");
    this.progressDialog$delegate = LazyKt.lazyOf(dialog);
  }

  private final LoadingDialogFragment getProgressDialog() {
    return (LoadingDialogFragment) this.progressDialog$delegate.getValue();
  }

  /**
   * Fills the form from a saved assessment: evaluated teacher, year, term, grouped items and
   * attachments. A non-success response toasts its message, and a request error toasts a fixed
   * text.
   */
  private final void loadDetail(int id) {
    TeacherApi teacherApi = this.api;
    teacherApi.getAssessDetails(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResponse<AssessDetailInfo>>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ApiResponse<AssessDetailInfo> t) {
        if (t.isSuccess()) {
          AddAssessmentActivity.this.request = t.getData().getTeacherEvaluate();
          AssessRequest detail = AddAssessmentActivity.this.request;
          TextView teacherNameView = (TextView) AddAssessmentActivity.this._$_findCachedViewById(ResourceIds.teacher_name);
          List<String> attachmentList = null;
          teacherNameView.setText(detail != null ? detail.getEvlTeacherName() : null);

          String evlTeacherId;
          Integer teacherId;
          // The evaluated teacher id arrives as a string and is parsed to an int. A non-numeric
          // value makes parseInt throw NumberFormatException.
          if (detail != null && (evlTeacherId = detail.getEvlTeacherId()) != null) {
            teacherId = Integer.parseInt(evlTeacherId);
          } else {
            teacherId = null;
          }
          // Rebuilds teacherInfo from the detail's teacher id, name, department type and
          // description. Submit reads it for every type other than 1, just as it does for a form
          // opened with key_teacher_data.
          AddAssessmentActivity.this.teacherInfo = new AssessTeacherInfo(
                  teacherId,
                  detail != null ? detail.getEvlTeacherName() : null,
                  detail != null ? detail.getEvlDepartmentType() : null,
                  detail != null ? detail.getDescription() : null,
                  false
          );

          Integer year = detail != null ? detail.getYear() : null;
          int yearValue = year;
          // The year text is a range ending one year later: a stored year Y is shown as "Y-(Y+1)".
          StringBuilder yearText = new StringBuilder().append(detail != null ? detail.getYear() : null).append('-');
          Integer startYear = detail != null ? detail.getYear() : null;
          String yearRange = yearText.append(startYear.intValue() + 1).toString();
          AddAssessmentActivity.this.yearInfo = new AssessYearInfo(yearValue, yearRange);
          TextView gradeView = (TextView) AddAssessmentActivity.this._$_findCachedViewById(ResourceIds.tv_select_grade);
          AssessYearInfo selectedYear = AddAssessmentActivity.this.yearInfo;
          gradeView.setText(selectedYear.getText());

          Integer term = detail != null ? detail.getTerm() : null;
          // A term value of 0 gets the first-term label, and any other value, including null, gets
          // the second-term label. This matches the two fixed choices offered in afterInit.
          String termText = term == null || term.intValue() != 0 ? "下学期" : "上学期";
          Integer termValue = detail != null ? detail.getTerm() : null;
          AddAssessmentActivity.this.termInfo = new AssessTermInfo(termValue, termText);
          TextView termView = (TextView) AddAssessmentActivity.this._$_findCachedViewById(ResourceIds.tv_select_term);
          AssessTermInfo selectedTerm = AddAssessmentActivity.this.termInfo;
          termView.setText(selectedTerm != null ? selectedTerm.getText() : null);

          ArrayList<AssessConfigGroup> groupList = new ArrayList<>();
          ArrayList<AssessConfigInfo> configList = detail != null ? detail.getTeacherEvaluateJbList() : null;
          if (configList != null) {
            // Sorting by the sort value first means the grouping below keeps that order, both
            // across groups and inside each group.
            CollectionUtils.sortWith(configList, new LoadDetailSortComparator<AssessConfigInfo>());
          }

          // Group the sorted items by evaluation type, keeping their order
          Map<String, List<AssessConfigInfo>> groupMap;
          if (configList != null) {
            groupMap = new LinkedHashMap<>();
            // Example: sorted items A1, B1, A2 of types A and B give groups A: [A1, A2] then B:
            // [B1]. LinkedHashMap keeps the order in which each type first appears.
            for (AssessConfigInfo item : configList) {
              String evlTypeName = item.getEvlTypeName();
              List<AssessConfigInfo> items = groupMap.get(evlTypeName);
              if (items == null) {
                items = new ArrayList<>();
                groupMap.put(evlTypeName, items);
              }
              items.add(item);
            }
          } else {
            groupMap = null;
          }

          if (groupMap != null) {
            for (Map.Entry<String, List<AssessConfigInfo>> entry : groupMap.entrySet()) {
              // Groups from a saved assessment get status 1. That status passes submit's check for
              // unevaluated groups, so an edit can be saved without reopening every group.
              groupList.add(new AssessConfigGroup(entry.getKey(), entry.getValue(), 1));
            }
          }

          AddAssessmentActivity.this.configAdapter.setNewData(groupList);
          if (detail != null) {
            String attachments = detail.getAttachments();
            if (attachments != null) {
              // Attachment URLs are stored as one "|"-joined string. Splitting "a||b" gives "a",
              // "", "b", and the loop below drops the empty piece, so an empty string yields no
              // images.
              attachmentList = StringsKt.split(attachments, new String[]{"|"}, false, 0);
            }
          }

          ArrayList<String> urlList = new ArrayList<>();
          if (attachmentList != null) {
            for (String url : attachmentList) {
              if (!url.isEmpty()) {
                urlList.add(url);
              }
            }
          }
          AddAssessmentActivity.this.imgAdapter.setNewData(urlList);
        } else {
          Toast toast = Toast.makeText(AddAssessmentActivity.this, t.getMsg(), 0);
          toast.show();
        }
      }

      @Override
      public void onError(Throwable e) {
        Toast toast = Toast.makeText(AddAssessmentActivity.this, "获取详情信息失败", 0);
        toast.show();
      }
    });
  }

  /**
   * Loads the standard scoring items for the given value, then sorts and groups them the same way
   * loadDetail does. Each group gets status 0, so each must be evaluated in AssessActivity before
   * submit accepts it. The new groups replace whatever the adapter held before.
   */
  private final void loadConfigItems(int termId) {
    TeacherApi teacherApi = this.api;
    teacherApi.getStandardList(termId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResponse<? extends ArrayList<AssessConfigInfo>>>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ApiResponse<? extends ArrayList<AssessConfigInfo>> t) {
        if (t.isSuccess()) {
          ArrayList<AssessConfigGroup> groupList = new ArrayList<>();
          ArrayList<AssessConfigInfo> configList = t.getData();
          CollectionUtils.sortWith(configList, new LoadConfigSortComparator<AssessConfigInfo>());

          // Group the sorted items by evaluation type, keeping their order
          Map<String, List<AssessConfigInfo>> groupMap = new LinkedHashMap<>();
          for (AssessConfigInfo item : configList) {
            String evlTypeName = item.getEvlTypeName();
            List<AssessConfigInfo> items = groupMap.get(evlTypeName);
            if (items == null) {
              items = new ArrayList<>();
              groupMap.put(evlTypeName, items);
            }
            items.add(item);
          }

          for (Map.Entry<String, List<AssessConfigInfo>> entry : groupMap.entrySet()) {
            groupList.add(new AssessConfigGroup(entry.getKey(), entry.getValue(), 0));
          }

          AddAssessmentActivity.this.configAdapter.setNewData(groupList);
        } else {
          Toast toast = Toast.makeText(AddAssessmentActivity.this, t.getMsg(), 0);
          toast.show();
        }
      }

      @Override
      public void onError(Throwable e) {
        Toast toast = Toast.makeText(AddAssessmentActivity.this, "获取评分项失败", 0);
        toast.show();
      }
    });
  }

  /**
   * Fetches the year list from the server setting "Year" each time the year field is tapped. The
   * setting's value is a JSON array that Gson parses into AssessYearInfo objects, shown in a popup
   * anchored to the year field. A non-success response does nothing, and errors are only logged.
   */
  private final void loadYearConfig() {
    TeacherApi teacherApi = this.api;
    teacherApi.getGrowthSetting("Year").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResponse<SystemConfigInfo>>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ApiResponse<SystemConfigInfo> t) {
        if (t.isSuccess()) {
          Object parsed = new Gson().fromJson(t.getData().getValue(), new ParameterizedTypeImpl(List.class, new Class[]{AssessYearInfo.class}));
          // For a List type, Gson builds an ArrayList, so this cast holds.
          ArrayList<AssessYearInfo> yearList = (ArrayList<AssessYearInfo>) parsed;
          SpinnerPopupWindow<AssessYearInfo> popup = new SpinnerPopupWindow<>(AddAssessmentActivity.this, yearList);
          popup.setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<AssessYearInfo>() {
            @Override
            public void onSelect(AssessYearInfo info) {
              // The chosen year is the one submit sends; the field shows the item's spinner title.
              AddAssessmentActivity.this.yearInfo = info;
              TextView gradeView = (TextView) AddAssessmentActivity.this._$_findCachedViewById(ResourceIds.tv_select_grade);
              gradeView.setText(info.getSpinnerTitle());
            }
          });
          TextView anchor = (TextView) AddAssessmentActivity.this._$_findCachedViewById(ResourceIds.tv_select_grade);
          popup.toggle(anchor);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (e.getLocalizedMessage() != null) {
          String message = e.getLocalizedMessage();
          Log.e("getYearConfig", message);
        }
      }
    });
  }

  /**
   * Runs after each successful upload. Only when the count equals the batch size does it close the
   * dialog and append all URLs in pick order. If any upload in the batch fails, the count never
   * reaches the total, so none of that batch's URLs are added.
   */
  private final void checkUploadComplete() {
    if (this.uploadedCount == this.totalCount) {
      this.getProgressDialog().dismiss();
      ImageAdapter adapter = this.imgAdapter;
      ArrayList<String> uploadedUrls = this.selectedPaths;
      adapter.addData(uploadedUrls);
    }
  }

  /**
   * Sends the whole request as a JSON string. On success it toasts "added" or "edited" depending
   * on assessId, posts event 1008 on the app event bus, and closes the screen. A response that is
   * not a success shows nothing and keeps the screen open.
   */
  private final void saveAssess(AssessRequest request) {
    String json = new Gson().toJson(request);
    TeacherApi teacherApi = this.api;
    teacherApi.saveEvaluationEdit(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResponse<? extends Object>>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ApiResponse<? extends Object> t) {
        if (t.isSuccess()) {
          AddAssessmentActivity activity;
          String message;
          if (AddAssessmentActivity.this.assessId == -1) {
            activity = AddAssessmentActivity.this;
            message = "新增成功";
          } else {
            activity = AddAssessmentActivity.this;
            message = "编辑成功";
          }

          Toast toast = Toast.makeText(activity, message, 0);
          toast.show();
          EventBus.postWithDefaults(EventBus.INSTANCE, 1008, null, 2, null);
          AddAssessmentActivity.this.finish();
        }
      }

      @Override
      public void onError(Throwable e) {
        AddAssessmentActivity activity;
        String message;
        if (AddAssessmentActivity.this.assessId == -1) {
          activity = AddAssessmentActivity.this;
          message = "新增失败";
        } else {
          activity = AddAssessmentActivity.this;
          message = "编辑失败";
        }

        Toast toast = Toast.makeText(activity, message, 0);
        toast.show();
        if (e.getLocalizedMessage() != null) {
          String localizedMessage = e.getLocalizedMessage();
          Log.e("saveAssessInfo", localizedMessage);
        }
      }
    });
  }

  /**
   * Shows the loading dialog, compresses the picked images, then starts one upload per compressed
   * file. Example: three paths set totalCount to 3 and give selectedPaths three null slots. Each
   * response fills its own slot in whatever order it arrives, and the third success triggers
   * checkUploadComplete.
   */
  private final void compressAndUpload(List<String> paths) {
    LoadingDialogFragment dialog = this.getProgressDialog();
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    dialog.showLoading(fragmentManager);
    this.totalCount = paths.size();
    this.uploadedCount = 0;
    // A fresh list per batch keeps an earlier batch's URLs from being appended again.
    this.selectedPaths = new ArrayList<>(paths.size());
    final ArrayList<File> files = new ArrayList<>();
    // Each image is compressed on the io thread; the main thread collects the compressed files.
    this.compressDisposable = Flowable.fromIterable(paths).subscribeOn(Schedulers.io()).map(new Function<String, List<File>>() {
      @Override
      public final List<File> apply(String path) throws IOException {
        return ImageCompressor.with(AddAssessmentActivity.this).load(new File(path)).get();
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
      @Override
      public final void accept(List<File> compressed) {
        // Runs on the main thread, so the shared files list is only touched there.
        files.addAll(compressed);
      }
    }, new Consumer<Throwable>() {
      // A compression error ends the stream. The completion action then never runs, so no upload
      // starts for that batch, and the dialog is dismissed here.
      @Override
      public final void accept(Throwable t) {
        AddAssessmentActivity.this.getProgressDialog().dismiss();
        Toast toast = Toast.makeText(AddAssessmentActivity.this, "图片压缩失败，请重新选择图片后重新上传", 0);
        toast.show();
      }
    }, new Action() {
      // Runs on the main thread after every image has compressed. Uploads start only here, so the
      // file list is complete and each index is final.
      @Override
      public final void run() {
        int size = files.size();
        for (int i = 0; i < size; i++) {
          // Reserve a slot so each upload result keeps its position
          ArrayList<String> uploadedUrls = AddAssessmentActivity.this.selectedPaths;
          uploadedUrls.add(null);
          RequestBody.Companion bodyFactory = RequestBody.Companion;
          // Every file is sent as image/jpeg, whatever format was picked.
          MediaType mediaType = MediaType.Companion.parse("image/jpeg");
          File file = files.get(i);
          RequestBody imgBody = bodyFactory.create(mediaType, file);
          // Final copy of the loop index for the callback; it addresses this file's reserved slot
          // in selectedPaths.
          final int index = i;
          ApiClient.Companion.getInstance().getUploadService().uploadPic(imgBody).enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(ApiCall<String> call, Response<String> response) {
              // A missing response or body fails the batch as onFailure does.
              String responseBody = response == null ? null : response.body();
              if (responseBody == null) {
                AddAssessmentActivity.this.getProgressDialog().dismiss();
                Toast toast = Toast.makeText(AddAssessmentActivity.this, "图片上传失败，请重新选择图片后重新上传", 0);
                toast.show();
                return;
              }
              // The body is parsed as UploadPic JSON, and its data value is stored as the image
              // URL.
              UploadPic pic = new Gson().fromJson(responseBody, UploadPic.class);
              ArrayList<String> urls = AddAssessmentActivity.this.selectedPaths;
              urls.set(index, pic.getData());
              AddAssessmentActivity activity = AddAssessmentActivity.this;
              activity.uploadedCount = activity.uploadedCount + 1;
              AddAssessmentActivity.this.checkUploadComplete();
            }

            @Override
            public void onFailure(ApiCall<String> call, Throwable t) {
              // Runs the interface's default failure handling before dismissing the dialog and
              // toasting.
              ApiCallback.DefaultImpls.onFailure(this, call, t);
              AddAssessmentActivity.this.getProgressDialog().dismiss();
              Toast toast = Toast.makeText(AddAssessmentActivity.this, "图片上传失败，请重新选择图片后重新上传", 0);
              toast.show();
            }
          });
        }
      }
    });
  }

  @Override
  public void initView() {
    this.setContentView(R.layout.activity_add_assessment);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Extras: assess_id_key selects edit mode when positive, and page_type_key selects the
    // assessment type.
    this.assessId = this.getIntent().getIntExtra("assess_id_key", -1);
    this.pageType = this.getIntent().getIntExtra("page_type_key", 1);
    TextView titleView;
    // Type values outside 1 to 4 leave the title as the layout set it.
    switch (this.pageType) {
    case 1:
      titleView = (TextView) this._$_findCachedViewById(ResourceIds.toolbar_title);
      titleView.setText("自我评价");
      break;
    case 2:
      titleView = (TextView) this._$_findCachedViewById(ResourceIds.toolbar_title);
      titleView.setText("同事评价");
      break;
    case 3:
      titleView = (TextView) this._$_findCachedViewById(ResourceIds.toolbar_title);
      titleView.setText("部门评价");
      break;
    case 4:
      titleView = (TextView) this._$_findCachedViewById(ResourceIds.toolbar_title);
      titleView.setText("综合评价");
      break;
    }

    RecyclerView configRecycler = (RecyclerView) this._$_findCachedViewById(ResourceIds.config_recycler_view);
    configRecycler.setAdapter(this.configAdapter);
    RecyclerView attachRecycler = (RecyclerView) this._$_findCachedViewById(ResourceIds.add_attach_recycler);
    attachRecycler.setAdapter(this.imgAdapter);
    // Tapping an image opens the preview at that position with a copy of the current URL list.
    this.imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        List<String> picList = new ArrayList<>();
        for (String url : AddAssessmentActivity.this.imgAdapter.getData()) {
          picList.add(url);
        }

        PreviewPhotoActivity.start(AddAssessmentActivity.this, picList, position);
      }
    });
    // A child-view tap asks whether to delete the image. The position captured at the tap is the
    // one removed when the dialog is confirmed.
    this.imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, final int position) {
        new AlertDialog.Builder(AddAssessmentActivity.this)
                .setMessage("是否要删除该图片?")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                  @Override
                  public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AddAssessmentActivity.this.imgAdapter.getData().remove(position);
                    AddAssessmentActivity.this.imgAdapter.notifyDataSetChanged();
                  }
                }).setNegativeButton("取消", null).show();
      }
    });
    // Picks one of three start paths. A positive id loads the saved assessment. A new self
    // assessment shows the user's name and loads items with 1. Any other type reads the evaluated
    // teacher from the key_teacher_data JSON extra and loads items for that teacher's evaluation
    // type.
    int id = this.assessId;
    if (id > 0) {
      this.loadDetail(id);
    } else if (this.pageType == 1) {
      TextView teacherNameView = (TextView) this._$_findCachedViewById(ResourceIds.teacher_name);
      teacherNameView.setText(PrefsHelper.getUserName());
      this.loadConfigItems(1);
    } else {
      String json = this.getIntent().getStringExtra("key_teacher_data");
      AssessTeacherInfo parsedInfo = new Gson().fromJson(json, AssessTeacherInfo.class);
      this.teacherInfo = parsedInfo;
      TextView teacherNameView = (TextView) this._$_findCachedViewById(ResourceIds.teacher_name);
      AssessTeacherInfo info = this.teacherInfo;
      teacherNameView.setText(info.getName());
      info = this.teacherInfo;
      Integer evlType = info.getEvlType();
      // The Integer evaluation type is unboxed into loadConfigItems' int parameter.
      this.loadConfigItems(evlType);
    }
  }

  @Override
  public void afterInit() {
    // The toolbar's navigation icon behaves like the back button.
    Toolbar toolbar = (Toolbar) this._$_findCachedViewById(ResourceIds.toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        AddAssessmentActivity.this.onBackPressed();
      }
    });
    TextView selectView = (TextView) this._$_findCachedViewById(ResourceIds.tv_select_grade);
    selectView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        AddAssessmentActivity.this.loadYearConfig();
      }
    });
    selectView = (TextView) this._$_findCachedViewById(ResourceIds.tv_select_term);
    selectView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Term choices are fixed at values 0 and 1, the same values loadDetail turns into labels.
        List<AssessTermInfo> termList = new ArrayList<>();
        termList.add(new AssessTermInfo(0, "上学期"));
        termList.add(new AssessTermInfo(1, "下学期"));
        SpinnerPopupWindow<AssessTermInfo> popup = new SpinnerPopupWindow<>(AddAssessmentActivity.this, termList);
        popup.setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<AssessTermInfo>() {
          @Override
          public void onSelect(AssessTermInfo info) {
            AddAssessmentActivity.this.termInfo = info;
            TextView termView = (TextView) AddAssessmentActivity.this._$_findCachedViewById(ResourceIds.tv_select_term);
            termView.setText(info.getSpinnerTitle());
          }
        });
        TextView anchor = (TextView) AddAssessmentActivity.this._$_findCachedViewById(ResourceIds.tv_select_term);
        popup.toggle(anchor);
      }
    });
    this.configAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        // The tapped group is sent to AssessActivity as JSON under data_list_key with request code
        // 33. The edited group comes back through onActivityResult.
        AddAssessmentActivity.this.selectedGroup = (AssessConfigGroup) AddAssessmentActivity.this.configAdapter.getData().get(position);
        IntentUtils.startActivityForResult(AddAssessmentActivity.this, AssessActivity.class, 33,
                new Pair[]{TuplesKt.to("data_list_key", new Gson().toJson(AddAssessmentActivity.this.selectedGroup))});
      }
    });
    ((ImageView) this._$_findCachedViewById(ResourceIds.add_attach_image)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // At most six images are allowed, and surplus is the room left. For example, four attached
        // images limit the picker to two; at zero, a toast reports the limit.
        final int surplus = 6 - AddAssessmentActivity.this.imgAdapter.getData().size();
        if (surplus > 0) {
          // Storage and camera permissions are requested on each tap. RxPermissions emits one
          // combined result, so the picker opens only when all of them are granted.
          new RxPermissions(AddAssessmentActivity.this).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean granted) {
              if (granted) {
                // The picker's result returns with request code 32 and goes to compressAndUpload.
                ImagePicker.from(AddAssessmentActivity.this).choose(MimeTypeSet.ofImage(), false).countable(true).capture(true).captureStrategy(new CaptureConfig(true, "com.welnetro.teacher.fileprovider")).maxSelectable(surplus).gridExpectedSize(DimensionsKt.dip(AddAssessmentActivity.this, 120)).restrictOrientation(1).thumbnailScale(1.0F).imageEngine(new PickerImageEngine()).showSingleMediaType(true).originalEnable(true).maxOriginalSize(10).forResult(32);
              } else {
                Toast toast = Toast.makeText(AddAssessmentActivity.this, "您拒绝了必要权限，无法使用，请授权后使用~", 0);
                toast.show();
              }
            }
          });
        } else {
          Toast toast = Toast.makeText(AddAssessmentActivity.this, "最多上传6张图片~", 0);
          toast.show();
        }
      }
    });
    ((TextView) this._$_findCachedViewById(ResourceIds.btn_submit)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // A fresh request is built from the screen state on every tap. Validation stops at the
        // first missing year, missing term or group with status 0, showing a toast.
        AssessRequest request = new AssessRequest();
        if (AddAssessmentActivity.this.assessId > 0) {
          request.setId(AddAssessmentActivity.this.assessId);
        }

        if (AddAssessmentActivity.this.yearInfo == null) {
          Toast toast = Toast.makeText(AddAssessmentActivity.this, "请选择学年度", 0);
          toast.show();
        } else {
          AssessYearInfo selectedYear = AddAssessmentActivity.this.yearInfo;
          request.setYear(selectedYear != null ? Integer.valueOf(selectedYear.getValue()) : null);
          if (AddAssessmentActivity.this.termInfo == null) {
            Toast toast = Toast.makeText(AddAssessmentActivity.this, "请选择学期", 0);
            toast.show();
          } else {
            AssessTermInfo selectedTerm = AddAssessmentActivity.this.termInfo;
            request.setTerm(selectedTerm != null ? Integer.valueOf(selectedTerm.getValue()) : null);
            ArrayList<AssessConfigInfo> assessItems = new ArrayList<>();
            // Items of all groups are collected in display order. One unevaluated group aborts the
            // whole submit.
            for (AssessConfigGroup group : AddAssessmentActivity.this.configAdapter.getData()) {
              if (group.getStatus() == 0) {
                Toast toast = Toast.makeText(AddAssessmentActivity.this, "请评价" + group.getGroupName(), 0);
                toast.show();
                return;
              }

              assessItems.addAll(group.getConfigInfoList());
            }

            // A new assessment references the standard items instead of reusing their ids
            if (AddAssessmentActivity.this.assessId == -1) {
              for (AssessConfigInfo item : assessItems) {
                if (item.getId() != null) {
                  // Example: an item with id 7 is sent with standard id 7 and a null id.
                  item.setTeacherEvaluateStandardId(item.getId());
                  item.setId(null);
                }
              }
            }

            request.setTeacherEvaluateJbList(assessItems);
            request.setType(AddAssessmentActivity.this.pageType);
            String typeName;
            // Same type mapping as the toolbar title, with a fallback name for any other type.
            switch (AddAssessmentActivity.this.pageType) {
            case 1:
              typeName = "自我评价";
              break;
            case 2:
              typeName = "同事评价";
              break;
            case 3:
              typeName = "部门评价";
              break;
            case 4:
              typeName = "综合评价";
              break;
            default:
              typeName = "未知评价";
            }

            request.setTypeName(typeName);
            // The logged-in user is recorded as the submitting teacher on every request.
            request.setTeacherId(PrefsHelper.getUserId());
            request.setTeacherName(PrefsHelper.getUserName());
            // For a self assessment the user is also the evaluated teacher, with department type
            // 1. Otherwise teacherInfo, from the intent or the loaded detail, supplies these
            // fields.
            if (AddAssessmentActivity.this.pageType == 1) {
              request.setEvlTeacherId(PrefsHelper.getUserId());
              request.setEvlTeacherName(PrefsHelper.getUserName());
              request.setEvlDepartmentType(1);
              request.setDescription("自我评价");
            } else {
              request.setEvlTeacherId(String.valueOf(AddAssessmentActivity.this.teacherInfo.getId()));
              request.setEvlTeacherName(AddAssessmentActivity.this.teacherInfo.getName());
              request.setEvlDepartmentType(AddAssessmentActivity.this.teacherInfo.getEvlType());
              request.setDescription(AddAssessmentActivity.this.teacherInfo.getDepartName());
            }

            // Attachments are sent as one "|"-separated string
            Collection<String> imageUrls = AddAssessmentActivity.this.imgAdapter.getData();
            boolean hasImages = !imageUrls.isEmpty();
            String attListStr = "";
            if (hasImages) {
              Iterator<String> iterator = AddAssessmentActivity.this.imgAdapter.getData().iterator();
              while (iterator.hasNext()) {
                // Example: URLs a and b build "a|b|", and the take below drops the trailing "|" to
                // give "a|b". With no images, "" is sent.
                attListStr = attListStr + iterator.next() + "|";
              }

              attListStr = StringsKt.take(attListStr, attListStr.length() - 1);
            }

            request.setAttachments(attListStr);
            AddAssessmentActivity.this.saveAssess(request);
          }
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
    case 32:
      // -1 is Activity.RESULT_OK; a cancelled picker or other result is ignored.
      if (resultCode == -1) {
        List<String> paths = ImagePicker.obtainPathResult(data);
        this.compressAndUpload(paths);
      }
      break;
    case 33:
      // Only the status and item list of selectedGroup are replaced by the returned group. Because
      // that object sits in the adapter's data, notifyDataSetChanged shows the new state and
      // submit sees it.
      if (resultCode == -1 && this.selectedGroup != null) {
        String configListJson = data != null ? data.getStringExtra("data_list_key") : null;
        Log.d("AddAssessmentActivity", "json  = " + configListJson);
        AssessConfigGroup group = new Gson().fromJson(configListJson, AssessConfigGroup.class);
        AssessConfigGroup selected = this.selectedGroup;
        if (selected != null) {
          selected.setStatus(group.getStatus());
        }

        selected = this.selectedGroup;
        if (selected != null) {
          selected.setConfigInfoList(group.getConfigInfoList());
        }

        this.configAdapter.notifyDataSetChanged();
      }
      break;
    }
  }

  @Override
  protected void onDestroy() {
    // Disposing the compression stream stops its callbacks from running against a destroyed
    // activity.
    if (this.compressDisposable != null) {
      this.compressDisposable.dispose();
    }
    super.onDestroy();
  }

  /**
   * Finds each view by id once and caches it in a map created on first use. A null result is
   * stored but looked up again on the next call, because the cache check is for null.
   */
  public View _$_findCachedViewById(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  /**
   * Companion has no members; the constructor taking a marker only calls the private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
