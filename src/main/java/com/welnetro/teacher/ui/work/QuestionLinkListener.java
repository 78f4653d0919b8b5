/*
 * Opens the web page for one question when its numbered button is clicked. The constructor stores
 * the button's grid context, and onClick reads only the question and the owning fragment. It fills
 * the fragment's URL format with the ids, wraps the result with ServerUrls.of, and starts
 * WebActivity with it under the extra key "url".
 */
package com.welnetro.teacher.ui.work;

import android.view.View;
import android.widget.GridLayout;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.ui.WebActivity;
import com.welnetro.teacher.vo.entity.QuestionGroup;

import java.util.Arrays;

import unnamed.e51;
import unnamed.i51;
import unnamed.ServerUrls;
import kotlin.jvm.internal.Intrinsics;
import unnamed.qz0;
import unnamed.r91;
import unnamed.s91;

final class QuestionLinkListener implements View.OnClickListener {
    QuestionLinkListener(int index, QuestionGroup.Question question, s91 groupQuestions, r91 groupScore, GridLayout cellGrid, ReadDetailFragment detail,
    String[] gradeNumerals, s91 totalQuestions, r91 totalScore, int cellSize) {
        this.index = index;
        this.question = question;
        this.groupQuestions = groupQuestions;
        this.groupScore = groupScore;
        this.cellGrid = cellGrid;
        this.detail = detail;
        this.gradeNumerals = gradeNumerals;
        this.totalQuestions = totalQuestions;
        this.totalScore = totalScore;
        this.cellSize = cellSize;
    }



    @Override
    public final void onClick(View view) {

            // The placeholders are filled in this order: the question ID, then the fragment's
            // paperId, then its taskId.
            String format2 = String.format(ReadDetailFragment.getUrlFormat(this.detail), Arrays.copyOf(new
                    Object[]{Long.valueOf(this.question.getID()), Integer.valueOf(ReadDetailFragment.getPaperId(this.detail)),
                    Integer.valueOf(ReadDetailFragment.getTaskId(this.detail))}, 3));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");

    Fragment fragment = this.detail;
    // The pairs carry one entry, keyed "url", that the WebActivity intent built by qz0.a receives.
    e51[] pairs = new e51[]{i51.a("url", ServerUrls.of(format2))};
            // startActivity is called on the fragment, so the fragment must still be attached when
            // the button is tapped.
            fragment.startActivity(qz0.a(fragment.getContext(), WebActivity.class, pairs));

    }

    final int index;
    final ReadDetailFragment detail;
    final QuestionGroup.Question question;
    final s91 groupQuestions;
    final r91 groupScore;
    final GridLayout cellGrid;

    final String[]  gradeNumerals;
    final s91 totalQuestions;
    final r91 totalScore;
    final int cellSize;
}
