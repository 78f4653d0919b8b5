/*
 * Runs the marking screen: initData sets up MarkViewModel and its observers, and once its status
 * turns SUCCESS showPages builds one pager page per answer (mode 1) or per question (mode 2).
 * Moving to a page selects it in the view model, whose selected answer fills the score, comment
 * and warning fields; mark saves them and advances, and submit sends the marks, posts bus events
 * for other screens and closes. The activity registers on the app's EventBus in initData and
 * unregisters in onDestroy.
 */
package com.welnetro.teacher.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.bus.ThreadMode;
import com.welnetro.teacher.ui.WebActivity;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.Pair;
import unnamed.ServerUrls;
import unnamed.e51;

/**
 * Marks answers one page at a time: mode 1 is one question (extra "question") across the students
 * of a push, mode 2 is every question of one student task (extra "taskId"). Each page is a
 * QuestionFragment on the shared MarkViewModel; the score, comment and warning entered below the
 * pager mark the shown answer, and submit sends the changed answers. FilterActivity jumps to a
 * student or question (bus 1003); EditImageActivity's uploaded annotation (bus 1005) is added to
 * the comment.
 */
public final class ReadQuestionActivity extends BaseActivity {
    public ViewModelProvider.Factory viewModelFactory;
    private MarkViewModel viewModel;
    private int mode;
    private int paperId;
    /**
     * 0 until the pages are built, which keeps filter and submit from acting on an empty screen.
     */
    private int pageCount;

    @Override
    public void initView() {
        setContentView(R.layout.activity_read_question);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // mode defaults to 1 and paperId to 0 when the extras are missing.
        mode = intent.getIntExtra("mode", 1);
        paperId = intent.getIntExtra("paperId", 0);
        QuestionGroup.Question question = intent.getParcelableExtra("question");
        ((TextView) findViewById(R.id.text_title)).setText(intent.getStringExtra("paperName"));
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MarkViewModel.class);
        EventBus.INSTANCE.register(this, null);
        viewModel.getStatus().observe(this, status -> {
            if (status == Status.SUCCESS) {
                // Pages are only built once the view model's load has succeeded, since their count
                // comes from its lists.
                showPages();
            } else if (status == Status.ERROR) {
                Logger.show("加载失败");
            }
        });
        viewModel.getMarkCounts().observe(this, counts -> ((TextView) findViewById(R.id.text_count))
                .setText("已批 " + counts.c() + "  未批 " + counts.d()));
        viewModel.getSelectedAnswer().observe(this, this::showMark);
        // In mode 1 the push id is the task the answers are listed by; the student task id is the
        // group of mode 2.
        viewModel.setup(mode, paperId, intent.getIntExtra("pushId", 0), intent.getIntExtra("taskId", 0), question);
    }

    @Override
    public void afterInit() {
        findViewById(R.id.text_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_mark).setOnClickListener(v -> mark());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Each tap starts a new loadMarkResult call and observes it for its outcome.
        findViewById(R.id.btn_share).setOnClickListener(v -> viewModel.loadMarkResult().observe(this, result -> {
            if (result.getStatus() == Status.SUCCESS) {
                Logger.show("分享成功");
            } else if (result.getStatus() == Status.ERROR) {
                Logger.show(result.getMessage());
            }
        }));
        findViewById(R.id.text_question).setOnClickListener(v -> startActivity(
                new Intent(this, WebActivity.class).putExtra("url", ServerUrls.of(viewModel.buildQuestionUrl()))));
        findViewById(R.id.text_filter).setOnClickListener(v -> {
            if (pageCount == 0) {
                return;
            }
            // The answers are copied into an ArrayList because this Intent extra takes only that
            // type.
            startActivity(new Intent(this, FilterActivity.class).putExtra("mode", mode).putExtra("orientation", 1)
                    .putExtra("paperId", paperId)
                    .putParcelableArrayListExtra("answer", new ArrayList<>(viewModel.getAnswers())));
        });
    }

    private ViewPager pager() {
        return (ViewPager) findViewById(R.id.viewPager);
    }

    private void showPages() {
        // Mode 1 pages through the students' answers to one question, mode 2 through the questions
        // of one task.
        pageCount = mode == 1 ? viewModel.getAnswers().size() : viewModel.getQuestions().size();
        pager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public Fragment getItem(int position) {
                // Pages are created by position only; FragmentStatePagerAdapter may destroy and
                // recreate them while paging.
                return QuestionFragment.Companion.newInstance(position);
            }
        });
        pager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // ViewPager does not call onPageSelected for the first page on setAdapter, so page 0 is
        // selected here; an empty list selects nothing.
        if (pageCount > 0) {
            select(0);
        }
    }

    private void select(int position) {
        // Selects in the view model, then shows the 1-based index, e.g. position 2 of 10 pages
        // reads 3/10.
        viewModel.selectQuestion(position);
        ((TextView) findViewById(R.id.text_index)).setText((position + 1) + "/" + pageCount);
    }

    private void showMark(StudentAnswer answer) {
        EditText score = findViewById(R.id.edit_score);
        score.setHint("得分 (满分 " + viewModel.getFullScore() + ")");
        // A score shows only for an answer that is marked and has a fraction, otherwise the box is
        // empty under a hint with the full score; the comment and the warning box follow, the box
        // checked only when warningType is 1.
        score.setText(answer != null && answer.getIsMarking() && answer.getFraction() != null ? String.valueOf(answer.getFraction()) : "");
        ((EditText) findViewById(R.id.edit_comment)).setText(answer != null && answer.getComment() != null ? answer.getComment() : "");
        ((CheckBox) findViewById(R.id.check_warning)).setChecked(answer != null && answer.getWarningType() != null && answer.getWarningType() == 1);
    }

    private void mark() {
        String text = ((EditText) findViewById(R.id.edit_score)).getText().toString().trim();
        // An empty box marks the answer with a null score rather than zero.
        Double score = null;
        if (text.length() > 0) {
            try {
                score = Double.valueOf(text);
            } catch (NumberFormatException e) {
                Logger.show("分数格式不正确");
                return;
            }
            // E.g. with a full score of 10, typing 12 shows the message and nothing is marked.
            if (Math.abs(score) > viewModel.getFullScore()) {
                Logger.show("分数不能超过满分 " + viewModel.getFullScore());
                return;
            }
        }
        String comment = ((EditText) findViewById(R.id.edit_comment)).getText().toString();
        // The warning is sent as 1 when checked and as null otherwise, never 0.
        Integer warning = ((CheckBox) findViewById(R.id.check_warning)).isChecked() ? 1 : null;
        // Advances only when markAnswer reports success and a later page exists; e.g. with 5
        // pages, marking page index 4 stays there.
        if (viewModel.markAnswer(score, comment, warning) && pager().getCurrentItem() < pageCount - 1) {
            pager().setCurrentItem(pager().getCurrentItem() + 1);
        }
    }

    private void submit() {
        if (pageCount == 0) {
            return;
        }
        LiveData<Resource<Integer>> result = viewModel.submitMarks();
        // A null from submitMarks leaves the screen as it is, with nothing observed.
        if (result == null) {
            return;
        }
        result.observe(this, it -> {
            if (it.getStatus() == Status.SUCCESS) {
                Logger.show("提交成功");
                // Bus 1001 carries no data; 1002, in mode 1 only, carries the question id with the
                // d() value of the current mark counts.
                EventBus.INSTANCE.post(1001, kotlin.Unit.INSTANCE);
                QuestionGroup.Question question = viewModel.getCurrentQuestion();
                e51<Integer, Integer> counts = viewModel.getMarkCounts().getValue();
                if (mode == 1 && question != null && counts != null) {
                    EventBus.INSTANCE.post(1002, new Pair<>(question.getID(), counts.d()));
                }
                // Closes only on success; an error leaves the screen open with the message.
                finish();
            } else if (it.getStatus() == Status.ERROR) {
                Logger.show(it.getMessage());
            }
        });
    }

    /** FilterActivity picked a student (mode 1, student id) or a question (mode 2, question id). */
    @Subscribe(code = 1003, thread = ThreadMode.MAIN)
    public void jumpTo(Object id) {
        // The id may arrive as any Number, so it is compared as a long; when nothing matches the
        // page stays where it is.
        long value = ((Number) id).longValue();
        if (mode == 1) {
            List<StudentAnswer> answers = viewModel.getAnswers();
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).getStu_Id() == value) {
                    pager().setCurrentItem(i);
                    return;
                }
            }
        } else {
            List<QuestionGroup.Question> questions = viewModel.getQuestions();
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getID() == value) {
                    pager().setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /** The annotated picture uploaded by EditImageActivity goes into the comment. */
    @Subscribe(code = 1005, thread = ThreadMode.MAIN)
    public void addImage(Object url) {
        EditText comment = findViewById(R.id.edit_comment);
        // Appended to the end of the comment as an HTML img tag, after any text already typed.
        comment.append("<img src=\"" + url + "\" />");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus could still call jumpTo or addImage on this finished
        // activity.
        EventBus.INSTANCE.unregister(this, null);
    }
}
