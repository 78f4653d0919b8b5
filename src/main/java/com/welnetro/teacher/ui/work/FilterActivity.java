/*
 * Builds a filter screen in code for picking a student or a question, then reports the pick
 * through EventBus event 1003 and closes. initView reads the intent's mode and orientation and
 * builds a title bar plus either a RecyclerView (mode 1) or a scrolling container (mode 2).
 * initData then loads the answers extra and either binds the student grid or observes the paper's
 * question groups from papersDao. Each question group becomes a header row and a grid of numbered
 * buttons whose state follows the matching StudentAnswer. papersDao must be injected before
 * initData runs.
 */
package com.welnetro.teacher.ui.work;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;
import com.welnetro.teacher.widget.SubmitButton;

import java.util.List;

import unnamed.DimenUtils;
import unnamed.PaperDao;
import unnamed.PrefsHelper;
import unnamed.r91;
import unnamed.s91;
import unnamed.wj;
import unnamed.yj;

public final class FilterActivity extends BaseActivity {
    /**
     * Public so PapersDaoInjector can assign it from outside the class; initData dereferences it
     * in every mode except 1.
     */
    public PaperDao papersDao;
    private LinearLayout containerLayout;
    /**
     * Set from the intent in initView: 1 selects the student list, 2 the question panel, and the
     * default -1 leaves only the title bar.
     */
    private int mode;
    /**
     * 1 means portrait and anything else landscape; it also sets the column counts of both grids.
     */
    private int orientation = 1;
    /**
     * Read by both the student adapter and the question buttons; when null, every question button
     * keeps its default state.
     */
    private List<StudentAnswer> answers;
    /**
     * Created only in mode 1, so setupStudentList does nothing in other modes.
     */
    private RecyclerView recyclerView;

    /**
     * 选择题排版面板
     */
    private final void buildQuestionGroups(List<QuestionGroup> groups) {
        // Only 20 numeral prefixes exist; groups from the 21st on show their bare name, as checked
        // at the header below.
        String[] number = new String[]{"一、","二、","三、","四、","五、","六、","七、","八、","九、","十、","十一、","十二、","十三、","十四、","十五、","十六、","十七、","十八、","十九、","二十、"};
        // Cell size in px, worked out for the grid's column count (8 in portrait, 12 otherwise).
        // Example: 1080 px wide at density 3 with 8 columns gives (1080 - 60 - 24*7) / 8 = 106 px.
        int columns = orientation == 1 ? 8 : 12;
        // Landscape example: 2340 px wide at density 3 with 12 columns gives (2340 - 60 - 24*11) /
        // 12 = 168 px.
        int cellSize = (DimenUtils.getScreenWidth() - DimenUtils.dp2px(10 + 10) - DimenUtils.dp2px(4 + 4) * (columns - 1)) / columns;
        if (groups != null) {
            int group_index = 0;
            for (Object groupItem : groups) {
                QuestionGroup group = (QuestionGroup) groupItem;
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.BOTTOM);
                linearLayout.setPadding(DimenUtils.dp2px(10), 0, DimenUtils.dp2px(10), 0);
                GridLayout gridLayout = new GridLayout(this);
                gridLayout.setPadding(DimenUtils.dp2px(6), 0, DimenUtils.dp2px(6), 0);
                // Must match the divisor used for cellSize, or the square cells would no longer
                // fit a row and would wrap.
                gridLayout.setColumnCount(orientation == 1 ? 8 : 12);


                TextView tv_groupName = new TextView(this);
                // For example, the first group named "选择题" shows as "一、选择题".
                tv_groupName.setText(group_index < 20 ? number[group_index] + group.getGroup() : group.getGroup());
                tv_groupName.setTextSize(16f);
                tv_groupName.setLines(1);
                tv_groupName.setEllipsize(TextUtils.TruncateAt.END);
                tv_groupName.setTextColor(PrefsHelper.getColor(R.color.text_title));
                linearLayout.addView(tv_groupName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                // Fresh holders for each group, so the question count and score total in the
                // summary cover that group only.
                final s91 questionCount = new s91();
                questionCount.e = 0;
                final r91 fractionSum = new r91();
                fractionSum.e = 0d;
                // Reset per group, so button numbers restart at 1 in each group.
                int q_index = 0;

                for (Object questionItem : group.getQuetion()) {
                    QuestionGroup.Question question = (QuestionGroup.Question) questionItem;
                    questionCount.e++;
                    fractionSum.e += question.getFraction();
                    SubmitButton btn_no = new SubmitButton(this, null);
                    btn_no.setText(String.valueOf(q_index + 1));
                    btn_no.setRadiu(DimenUtils.dp2px(8));
                    btn_no.setTextColor(Color.WHITE);
                    // Every button starts in the right state; only a matching answer that is not
                    // marked switches it below.
                    btn_no.setRightState();
                    if (answers != null) {
                        StudentAnswer answer = null;
                        for (Object answerItem : answers) {
                            // Linear search by question ID; only the first matching answer counts,
                            // and no match leaves the default state.
                            if ((((StudentAnswer) answerItem).getQuestionId() == question.getID())) {
                                answer = (StudentAnswer) answerItem;
                                break;
                            }
                        }
                        if (answer != null && !((StudentAnswer) answer).getIsMarking()) {
                            btn_no.setNoWorkState();
                        }
                    }
                    // Each button gets its own listener holding this question, so a tap reports
                    // that question's ID.
                    btn_no.setOnClickListener(new QuestionClickListener(q_index, question, questionCount, fractionSum, gridLayout, this, number, cellSize));
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
                    layoutParams.leftMargin = DimenUtils.dp2px(4);
                    layoutParams.rightMargin = DimenUtils.dp2px(4);
                    layoutParams.bottomMargin = DimenUtils.dp2px(6);
                    gridLayout.addView(btn_no, layoutParams);
                    q_index++;
                }
                TextView tv_title = new TextView(this);
                // Example: three questions of 2 points each give "(共3题,共6.0分)", because the score
                // total is concatenated as a double.
                tv_title.setText("(共" + questionCount.e + "题,共" + fractionSum.e + "分)");
                tv_title.setTextSize(12f);

                linearLayout.addView(tv_title);
                // containerLayout exists only in mode 2; in any other mode the rows are built but
                // never attached.
                if (this.containerLayout != null) {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    this.containerLayout.addView(linearLayout, -1, -2);
                }
                if (this.containerLayout != null) {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams2.topMargin = DimenUtils.dp2px(10);
                    layoutParams2.bottomMargin = DimenUtils.dp2px(4);
                    this.containerLayout.addView(gridLayout, layoutParams2);
                }
                group_index++;
            }
        }
    }

    /**
     * 学生列表
     */
    private final void setupStudentList() {
        if (recyclerView != null) {
            // The overridden r binds one StudentAnswer to one item_student_filter row.
            recyclerView.setAdapter(new wj<StudentAnswer, yj>(R.layout.item_student_filter, answers) {
                @Override
                protected void r(yj helper, final StudentAnswer item) {
                    if (helper != null) {
                        View itemView = helper.itemView;
                        if (itemView != null) {
                            TextView btn_student = itemView.findViewById(ResourceIds.btn_student);
                            btn_student.setText(item != null ? item.getStudentName() : null);
                            // A null item is treated as not marked and gets the no-work state.
                            if (item != null ? item.getIsMarking() : false) {
                                ((SubmitButton) itemView.findViewById(ResourceIds.btn_student)).setRightState();
                            } else {
                                ((SubmitButton) itemView.findViewById(ResourceIds.btn_student)).setNoWorkState();
                            }
                            ((SubmitButton) itemView.findViewById(ResourceIds.btn_student)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View it) {
                                    // A null item posts 0L as the student ID; finish then closes
                                    // the filter, so whoever listens for 1003 acts on the choice.
                                    EventBus.INSTANCE.post(1003, item != null ? item.getStu_Id() : 0L);
                                    finish();
                                }
                            });
                        }
                    }
                }
            });


        }
    }

    /**
     * Static bridge that lets the LiveData observer in initData reach the private builder.
     */
    public static final void renderQuestionGroups(FilterActivity activity, List<QuestionGroup> it) {
        activity.buildQuestionGroups(it);
    }


    @Override
    public void initView() {
        // Must run before initData, which branches on mode and relies on the views created here.
        mode = getIntent().getIntExtra("mode", -1);
        orientation = getIntent().getIntExtra("orientation", 1);
        // 判断屏幕方向
        setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(PrefsHelper.getColor(R.color.color_blue));
        ImageButton imageButton = new ImageButton(this);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setImageResource(R.drawable.ic_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        // The back button is a fixed 48 dp square at the top-left of the title bar.
        relativeLayout.addView(imageButton, DimenUtils.dp2px(48), DimenUtils.dp2px(48));
        TextView textView = new TextView(this);
        textView.setText("筛选");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(textView, layoutParams);
        // The title bar is full width and 48 dp high.
        linearLayout.addView(relativeLayout, -1, DimenUtils.dp2px(48));
        if (mode == 1) {
            this.recyclerView = new RecyclerView(this);
            // 4 student columns in portrait and 6 in landscape.
            recyclerView.setLayoutManager(new GridLayoutManager(this, orientation == 1 ? 4 : 6));
            linearLayout.addView(recyclerView);
        } else if (mode == 2) {
            ScrollView scrollView = new ScrollView(this);
            this.containerLayout = new LinearLayout(this);
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            containerLayout.setPadding(0, DimenUtils.dp2px(10), 0, 0);
            scrollView.addView(containerLayout);
            linearLayout.addView(scrollView);
        }
        setContentView(linearLayout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loaded before either branch, since both the student adapter and the question buttons
        // read answers.
        answers = getIntent().getParcelableArrayListExtra("answer"); // 学生数据
        // Any mode other than 1, including the default -1, takes the question branch.
        if (mode == 1) { // 学生列表
            setupStudentList();
        } else {
            // 题目面版
            Transformations.map(papersDao.getPapersQuestion(getIntent().getIntExtra("paperId", -1)), PapersQuestionMapper.INSTANCE).observe(this, new Observer<List<? extends QuestionGroup>>() {
                @Override
                public final void onChanged(List<? extends QuestionGroup> t) {
                    // The list is cast without a check; the observer rebuilds the panel on each
                    // emission, adding new rows after any already shown.
                    renderQuestionGroups(FilterActivity.this, (List<QuestionGroup>) t);
                }
            });

        }
    }
}
