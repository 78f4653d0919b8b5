/*
 * Shows how one student answered one paper task and lets the teacher open each question. initData
 * reads the ids and the status from the arguments and builds StudentWorkViewModel with the
 * injected factory. It then calls fetchTask and observes the result LiveData. The observer
 * switches the page-load view between loading, error with retry, and success. On success,
 * renderContent builds a title row and an eight-column grid of numbered buttons for each question
 * group, then writes the summary line. Views come from an id-keyed cache that F0 clears.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.PapersTask;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;
import com.welnetro.teacher.widget.PageLoadView;
import com.welnetro.teacher.widget.SubmitButton;

import java.util.HashMap;
import java.util.Iterator;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.DimenUtils;
import unnamed.Logger;
import unnamed.PrefsHelper;
import unnamed.TaskTracker;
import unnamed.TeacherApi;
import unnamed.Logger;
import unnamed.ApiCall;
import unnamed.ApiCallback;
import retrofit2.Response;
import unnamed.e81;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l91;
import unnamed.m51;
import unnamed.r91;
import unnamed.s91;
import kotlin.collections.CollectionsKt;

public final class ReadDetailFragment extends BaseFragment
{

    /**
     * Assigned in initData; getViewModel throws if it is read before then.
     */
    private StudentWorkViewModel viewModel;
    /**
     * These ids and status are copied from the fragment arguments in initData and stay 0 when
     * there are no arguments.
     */
    private int paperId;
    private int taskId;
    private int pushId;

    /**
     * Any value above 0 shows the back-work button, and exactly 2 adds the correct-answer count
     * and the score to the summary.
     */
    private int status;

    /**
     * Set through FactoryInjector.injectFactory, and it must be set before initData runs.
     */
    public ViewModelProvider.Factory factory;

    public ReadDetailFragment() {
        super();
    }

    /**
     * Holds three %s slots that QuestionLinkListener fills with the question ID, paper id and task
     * id.
     */
    private final String urlFormat = "http://teacher.source.example/home/QuestionAnswer?id=%s&PapersID=%s&taskid=%s";

    /**
     * Reads the task, groups and answers from viewModel, so it runs only after a successful load.
     * It appends to layout_groups without removing earlier views.
     */
    private final void renderContent() {
        // These holders are shared with every button listener: questionCount counts all questions
        // and total sums every question's fraction across all groups.
        s91 questionCount = new s91();
        questionCount.e = 0;
        r91 total = new r91();
        total.e = 0.0d;
        PapersTask t = viewModel.getTask();
        double taskfraction;
        // With no task, the score shown is 0.0 and the student line keeps its layout text.
        if (t != null) {
            taskfraction = t.getFraction();
            TextView studentView = (TextView) findCachedView(ResourceIds.text_student);
            Intrinsics.checkNotNullExpressionValue(studentView, "text_student");
            String stuStr = t.getStudnetName() + "\t\t" + t.getGradeName() + "\t" + t.getTeamName();
            studentView.setText(stuStr);
        } else {
            taskfraction = 0.0d;
        }
        // Provides prefixes for the first 20 groups only; later groups show their bare name.
        final String[] arrChi = new String[]{"一、", "二、", "三、", "四、", "五、", "六、", "七、", "八、", "九、",
                "十、", "十一、",
                "十二、", "十三、", "十四、", "十五、", "十六、", "十七、", "十八、", "十九、", "二十、"};
        // eight square cells per row, with 4dp margin on each side and 10dp/6dp paddings around the grid
        final int width = (DimenUtils.getScreenWidth() - DimenUtils.dp2px(20) - DimenUtils.dp2px(8) * 7) / 8;
        // The cell width above works as follows: on a 1080px screen at density 3, (1080 − 60 −
        // 24×7) / 8 = 852 / 8 = 106px after integer division.
        Iterable groups = viewModel.getGroups();
        if (groups != null) {
            int i = 0;
            for (Object item : groups) {

                int index = i++;
                // Throws if the counter has wrapped past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                QuestionGroup it = (QuestionGroup) item;

                LinearLayout coverRow = new LinearLayout(this.v());
                coverRow.setOrientation(LinearLayout.HORIZONTAL);
                // 80 is Gravity.BOTTOM, so the title and the smaller info text sit on a shared
                // bottom line.
                coverRow.setGravity(80);
                coverRow.setPadding(DimenUtils.dp2px(10), 0, DimenUtils.dp2px(10), 0);
                GridLayout numberLayout = new GridLayout(this.v());
                numberLayout.setPadding(DimenUtils.dp2px(6), 0, DimenUtils.dp2px(6), 0);
                // The eight columns match the divisor in the width calculation.
                numberLayout.setColumnCount(8);
                TextView title = new TextView(this.v());
                // For example, index 0 gives "一、" followed by the group name.
                title.setText(index < 20 ? arrChi[index] + it.getGroup() : it.getGroup());
                title.setTextSize(16F);
                title.setLines(1);
                title.setEllipsize(TextUtils.TruncateAt.END);
                title.setTextColor(PrefsHelper.getColor(R.color.text_title));
                // Weight 1 with zero width lets the title take the remaining space, ellipsized,
                // leaving the info text at the right.
                coverRow.addView(title, new LinearLayout.LayoutParams
                        (0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

                // These per-group counters are created fresh for each group and feed that group's
                // "(共n题,共x分)" label.
                s91 groupQuestionCount = new s91();
                groupQuestionCount.e = 0;

                r91 GroupScoreCount = new r91();
                GroupScoreCount.e = 0.0d;
                Iterator questions = it.getQuetion().iterator();

                int line = 0;
                while (questions.hasNext()) {
                    Object next = questions.next();
                    int number = line++;
                    if (number < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    final QuestionGroup.Question question = (QuestionGroup.Question) next;
                    questionCount.e++;
                    groupQuestionCount.e++;
                    GroupScoreCount.e += question.getFraction();
                    total.e += question.getFraction();//实为全卷总分

                    SubmitButton button = new SubmitButton(this.getContext(), null);
                    // The label is the 1-based position within the group, so numbering restarts at
                    // 1 in every group.
                    button.setText(String.valueOf(number + 1));
                    button.setRadiu(DimenUtils.dp2px(8));
                    // -1 is opaque white (0xFFFFFFFF).
                    button.setTextColor(-1);
                    // Starts in the no-work state, which a matching answer below overrides.
                    button.setNoWorkState();

                    Iterable answers = viewModel.getAnswers();
                    // Scans every answer for each question. If several answers share the question
                    // ID, the last one decides the state, while a warning icon stays once it is
                    // shown.
                    for (Object element : answers) {
                        StudentAnswer answer = (StudentAnswer) element;
                        if (question.getID() == answer.getQuestionId()) {
                            // An unmarked answer shows the no-read state whatever isTrue holds. A
                            // marked answer maps 1 to right, 0 to half and -1 to error, and any
                            // other value keeps the no-work state.
                            if (!answer.getIsMarking()) {
                                button.setNoReadState();
                            } else if (answer.getIsTrue() == 1) {
                                button.setRightState();
                            } else if (answer.getIsTrue() == 0) {
                                button.setHalfState();
                            } else if (answer.getIsTrue() == -1) {
                                button.setErrorState();
                            }

                            Integer warningType = answer.getWarningType();
                            // A null warning type counts as no warning.
                            if (warningType != null && warningType.intValue() == 1) {
                                button.showWarningIcon();
                            }
                        }
                    }

                    button.setOnClickListener(new QuestionLinkListener(number, question, groupQuestionCount, GroupScoreCount, numberLayout, this, arrChi,
                            questionCount, total, width));

                    // Each cell is square, width×width, and its 4dp side margins make up the 8dp
                    // between cells used in the width formula.
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(
                            new ViewGroup.LayoutParams(width, width));
                    layoutParams.leftMargin = DimenUtils.dp2px(4);
                    layoutParams.rightMargin = DimenUtils.dp2px(4);
                    layoutParams.bottomMargin = DimenUtils.dp2px(6);
                    numberLayout.addView(button, layoutParams);
                }
                // For example, a group of 3 questions worth 2 points each shows "(共3题,共6.0分)",
                // because the score is a double.
                TextView info = new TextView(this.v());
                info.setText("(共" + groupQuestionCount.e + "题,共" + GroupScoreCount.e + "分)");
                info.setTextSize(12f);
                coverRow.addView(info);
                ((LinearLayout) this.findCachedView(ResourceIds.layout_groups)).addView(coverRow, -1, -2);
                LinearLayout container = (LinearLayout) this.findCachedView(ResourceIds.layout_groups);
                LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(-1, -2);
                gridParams.topMargin = DimenUtils.dp2px(10);
                gridParams.bottomMargin = DimenUtils.dp2px(4);
                container.addView(numberLayout, gridParams);
            }

        }
        // Counts every answer with isTrue == 1, whether or not its question appears in a group.
        int rightnum = 0;

        Iterable answerList = viewModel.getAnswers();
        if (answerList != null) {
            for (Object element : answerList) {
                StudentAnswer it = (StudentAnswer) element;
                if (it.getIsTrue() == 1) {
                    ++rightnum;
                }
            }
        }

        int rightCount = rightnum;
        SpannableStringBuilder infoText;
        // Each span start adds the lengths of the preceding fixed texts: "一共" is 2 characters,
        // "题,共" is 3, and "分,正确" and "题,得分" are 4 each. For 12 questions, 100.0 points, 9 right
        // and a score of 85.5, the red spans are [2,4), [7,12), [16,17) and [21,25).
        if (status == 2) {
            StringBuilder infoBuilder2 = new StringBuilder();
            infoBuilder2.append("一共");
            infoBuilder2.append(questionCount.e);
            infoBuilder2.append("题,共");
            infoBuilder2.append(total.e);
            infoBuilder2.append("分,正确");
            infoBuilder2.append(rightCount);
            infoBuilder2.append("题,得分");
            infoBuilder2.append(taskfraction);
            SpannableStringBuilder info = new SpannableStringBuilder(infoBuilder2.toString());
            // -65536 is opaque red (0xFFFF0000), and 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
            info.setSpan(new ForegroundColorSpan(-65536), 2, String.valueOf(questionCount.e).length()
                    + 2, 34);
            int start = 5 + String.valueOf(questionCount.e).length();
            info.setSpan(new ForegroundColorSpan(-65536), start,
                    String.valueOf(total.e).length() + start, 34);
            start = start + (String.valueOf(total.e).length() + 4);
            info.setSpan(new ForegroundColorSpan(-65536), start, start + String
                    .valueOf(rightCount).length(), 34);
            start = start + (String.valueOf(rightCount).length() + 4);
            info.setSpan(new ForegroundColorSpan(-65536), start, start + String
                    .valueOf(taskfraction).length(), 34);
            String logText = "info : " + info;
            Logger.e(logText, null, 2, null);
            infoText = info;
        } else {
            // Every other status shows only the question count and the total, with the same first
            // two red spans.
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("一共");
            infoBuilder.append(questionCount.e);
            infoBuilder.append("题,共");
            infoBuilder.append(total.e);
            infoBuilder.append("分");

            SpannableStringBuilder info = new SpannableStringBuilder(infoBuilder.toString());

            info.setSpan(new ForegroundColorSpan(-65536), 2, String.valueOf(questionCount.e).length() + 2, 34);
            int start = 5 + String.valueOf(questionCount.e).length();
            info.setSpan(new ForegroundColorSpan(-65536), start,
                    String.valueOf(total.e).length() + start, 34);
            infoText = info;
        }

        TextView infoView = (TextView) this.findCachedView(ResourceIds.text_info);
        Intrinsics.checkNotNullExpressionValue(infoView, "text_info");
        infoView.setText(infoText);

    }

    @Override
    public void F0() {
        super.F0();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // The map is null until findCachedView first runs.
        if (this.viewCache23 != null) {
            this.viewCache23.clear();
        }

    }

    /**
     * Static entry point that the result observer calls on SUCCESS.
     */
    public static final void onLoaded(ReadDetailFragment fragment) {
        fragment.renderContent();
    }

    @Override
    public void initData(Bundle data) {

        // The paper name and ids come from the bundle returned by t(); with no bundle the name is
        // null and the ids stay 0.
        Bundle args = this.t();
        String paperName = args != null ? args.getString("paperName") : null;
        args = this.t();
        if (args != null) {
            this.taskId = args.getInt("taskId");
            this.paperId = args.getInt("paperId");
            this.pushId = args.getInt("pushId");
            this.status = args.getInt("status");
        }


        if (status > 0) {
            TextView backworkview = ((TextView) this.findCachedView(ResourceIds.btn_back_work));
            backworkview.setVisibility(View.VISIBLE);
            backworkview.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Records the task id with TaskTracker, then sends backTask for it
                    // asynchronously.
                    int t = taskId;
                    TaskTracker.track(t);
                    ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null).create(TeacherApi.class)
                            .backTask(t).enqueue(new ApiCallback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(ApiCall<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            // Only a response with a body shows its message, hides the button and
                            // posts event 1004. A null body or a failure leaves the button
                            // visible.
                            if (response != null) {
                                ApiResponse obj = (ApiResponse) response.body();
                                if (obj != null) {
                                    Logger.show(obj.getMessage());
                                    TextView textView = ((TextView) ReadDetailFragment.this
                                            .findCachedView(ResourceIds.btn_back_work));
                                    // The lookup returns null if the fragment's view is gone by
                                    // the time the response arrives.
                                    if (textView != null) {
                                        textView.setVisibility(View.GONE);
                                    }
                                    EventBus.postWithDefaults(EventBus.INSTANCE, 1004, null, 2, null);
                                }
                            }

                        }

                        @Override
                        public void onFailure(ApiCall<ApiResponse<Object>> call, Throwable e) {
                        }
                    });

                }
            });
        }


        TextView papaer = ((TextView) this.findCachedView(ResourceIds.text_paper));
        // A missing paperName leaves the text null.
        papaer.setText(paperName);

        // The factory must already be set here, or the view model cannot be built.
        ViewModel tx = new ViewModelProvider(this, factory).get(StudentWorkViewModel.class);
        Intrinsics.checkNotNullExpressionValue(tx, "ViewModelProvider(this, "
                + "…ailViewModel::class.java)");
        viewModel = ((StudentWorkViewModel) tx);
        // The arguments are passed as paper, push, then task, which is not the order the fields
        // are declared in.
        viewModel.setIds(this.paperId,
                this.pushId,
                this.taskId);
        // The fetch starts before observing; LiveData hands the latest value to the observer once
        // it is active, so an early result still reaches it.
        viewModel.fetchTask();

        Observer resultObserver = new Observer() {

            @Override
            public void onChanged(Object t) {
                handleResult((Resource) t);
            }

            // A null resource or status is ignored, and so is any status outside the three cases.
            public final void handleResult(Resource<m51> res) {
                Status resultStatus;
                if (res != null) {
                    resultStatus = res.getStatus();
                } else {
                    resultStatus = null;
                }

                if (resultStatus != null) {
                    switch (resultStatus) {
                        case SUCCESS:
                            ((PageLoadView) findCachedView(ResourceIds.page_load)).showLoadSuccess();
                            ReadDetailFragment.onLoaded(ReadDetailFragment.this);
                            break;
                        case ERROR: {
                            // Wraps the retry the error view offers; calling it runs fetchTask
                            // again, and the new result arrives through this same observer.
                            final class RetryAction extends l91 implements e81 {
                                RetryAction() {
                                    super(0);
                                }

                                public final void retry() {
                                    ReadDetailFragment.getViewModel(ReadDetailFragment.this).fetchTask();
                                }

                                @Override
                                public Object invoke() {
                                    this.retry();
                                    return m51.a;
                                }
                            }
                            PageLoadView.showError((PageLoadView) findCachedView(ResourceIds.page_load), new RetryAction(), null, 2, null);
                            break;
                        }
                        case LOADING:
                            ((PageLoadView) findCachedView(ResourceIds.page_load)).showLoading();
                            break;
                        default:
                            break;
                    }
                }

            }
        };
        // Observing with the fragment as lifecycle owner stops updates once it is destroyed.
        viewModel.getResultLiveData().observe(this, resultObserver);
    }

    /**
     * These static accessors let QuestionLinkListener read the private ids and format.
     */
    public static final int getPaperId(ReadDetailFragment fragment) {
        return fragment.paperId;
    }

    public static final int getTaskId(ReadDetailFragment fragment) {
        return fragment.taskId;
    }

    public static final String getUrlFormat(ReadDetailFragment fragment) {
        return fragment.urlFormat;
    }

    /**
     * Throws an uninitialized-property exception when called before initData has set viewModel.
     */
    public static final StudentWorkViewModel getViewModel(ReadDetailFragment fragment) {
        StudentWorkViewModel model = fragment.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return model;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Returns null when no inflater is given.
        return inflater != null ? inflater
                .inflate(R.layout.fragment_read_detail, container, false) :
                null;
    }

    /**
     * Maps view ids to views found under the current root.
     */
    private HashMap viewCache23;

    /**
     * Creates the map on first use. On a miss it searches the root from b0() and stores the
     * result. A null root returns null without storing anything, and a stored null is searched
     * again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache23 == null) {
            this.viewCache23 = new HashMap();
        }

        View view = (View) this.viewCache23.get(id);
        if (view == null) {
            View root = this.b0();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache23.put(id, view);
        }

        return view;
    }

}
