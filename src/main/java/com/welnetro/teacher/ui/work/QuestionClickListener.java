package com.welnetro.teacher.ui.work;

import android.view.View;
import android.widget.GridLayout;

import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.vo.entity.QuestionGroup;

import unnamed.r91;
import unnamed.s91;

/**
 * A tap posts the question's ID under event 1003 and closes the filter. Only question and activity
 * are read in onClick.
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

    /**
     * 新建实例.
     *
     */
    QuestionClickListener(int index, QuestionGroup.Question question, s91 questionCount, r91 fractionSum, GridLayout layout, FilterActivity activity, String[] numerals, int cellSize) {
        this.index = index;
        this.question = question;
        this.questionCount = questionCount;
        this.fractionSum = fractionSum;
        this.layout = layout;
        this.activity = activity;
        this.numerals = numerals;
        this.cellSize = cellSize;
    }

    @Override
    public final void onClick(View it) {
        // Same event code as the student list. Here the payload is a question ID, there a student
        // ID.
        EventBus.INSTANCE.post(1003, question.getID());
        activity.finish();
    }
}
