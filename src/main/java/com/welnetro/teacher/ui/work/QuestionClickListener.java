/*
 * Serves two grids through two constructors, and onClick picks its branch by whether activity is
 * null. The FilterActivity form stores the activity and the grid layout values, while the adapter
 * form stores the adapter, item view, position and group; each constructor sets the other form's
 * fields to null or 0.
 */
package com.welnetro.teacher.ui.work;

import android.view.View;
import android.widget.GridLayout;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.vo.entity.QuestionGroup;

import unnamed.IntentUtils;
import unnamed.e51;
import unnamed.i51;
import unnamed.r91;
import unnamed.s91;

/**
 * In FilterActivity's grid a tap posts the question's ID under event 1003 and closes the filter.
 * Only question and activity are read in onClick. In QuestionGroupAdapter's grid (no activity) it
 * opens ReadQuestionActivity in mode 1 for one question, passing the paper context held by the
 * adapter.
 */
final class QuestionClickListener implements View.OnClickListener {
    final int index;
    final QuestionGroup.Question question;
    final s91 questionCount;
    final r91 fractionSum;
    final GridLayout layout;
    final FilterActivity activity;
    final String[] numerals;
    final int cellSize;
    final View itemView;
    final int position;
    final QuestionGroupAdapter adapter;
    final QuestionGroup group;

    /**
     * 新建实例.
     *
     */
    QuestionClickListener(int index, QuestionGroup.Question question, s91 questionCount, r91 fractionSum, GridLayout layout, FilterActivity activity, String[] numerals, int cellSize) {
        // The caller must pass a non-null activity, because the adapter is left null and a null
        // activity would send onClick into the adapter branch.
        this.index = index;
        this.question = question;
        this.questionCount = questionCount;
        this.fractionSum = fractionSum;
        this.layout = layout;
        this.activity = activity;
        this.numerals = numerals;
        this.cellSize = cellSize;
        this.itemView = null;
        this.position = 0;
        this.adapter = null;
        this.group = null;
    }

    QuestionClickListener(QuestionGroup.Question question, View itemView, int position, QuestionGroupAdapter adapter, QuestionGroup group) {
        // Leaving activity null forces the adapter branch, so the adapter must be non-null and its
        // fragment attached, with a context.
        this.index = 0;
        this.question = question;
        this.questionCount = null;
        this.fractionSum = null;
        this.layout = null;
        this.activity = null;
        this.numerals = null;
        this.cellSize = 0;
        this.itemView = itemView;
        this.position = position;
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View it) {
        if (activity == null) {
            Fragment fragment = this.adapter.getFragment();
            // Extras: mode 1, the question, and pushId, paperId and paperName read from the
            // adapter through its static accessors.
            e51[] pairArray = new e51[]{i51.a("mode", 1), i51.a("pushId", QuestionGroupAdapter.getPushId(this.adapter)),
                    i51.a("paperId", QuestionGroupAdapter.getPaperId(this.adapter)),
                    i51.a("paperName", QuestionGroupAdapter.getPaperName(this.adapter)), i51.a("question", this.question)};
            // Started from the fragment so the fragment's context hosts the new activity.
            fragment.startActivity(IntentUtils.createIntent(fragment.getContext(), ReadQuestionActivity.class, pairArray));
            return;
        }
        // The student list also posts 1003, carrying a student ID; a receiver can tell which kind
        // it got only from the filter mode it opened.
        EventBus.INSTANCE.post(1003, question.getID());
        activity.finish();
    }
}
