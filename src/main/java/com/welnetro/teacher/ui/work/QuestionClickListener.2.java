package com.welnetro.teacher.ui.work;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.vo.entity.QuestionGroup;

import unnamed.IntentUtils;
import unnamed.e51;
import unnamed.i51;

/**
 * Opens ReadQuestionActivity in mode 1 for one question, passing the paper context held by the
 * adapter.
 */
final class QuestionClickListener implements View.OnClickListener {
    final QuestionGroup.Question question;
    final View itemView;
    final int position;
    final QuestionGroupAdapter adapter;
    final QuestionGroup group;

    QuestionClickListener(QuestionGroup.Question question, View itemView, int position, QuestionGroupAdapter adapter, QuestionGroup group) {
        this.question = question;
        this.itemView = itemView;
        this.position = position;
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.adapter.getFragment();
        // Extra keys here are camelCase, unlike the lowercase argument keys the adapter reads.
        // They must match what the receiving activity looks up.
        e51[] pairArray = new e51[]{i51.a("mode", 1), i51.a("pushId", QuestionGroupAdapter.getPushId(this.adapter)),
                i51.a("paperId", QuestionGroupAdapter.getPaperId(this.adapter)),
                i51.a("paperName", QuestionGroupAdapter.getPaperName(this.adapter)), i51.a("question", this.question)};
        fragment.startActivity(IntentUtils.createIntent(fragment.n(), ReadQuestionActivity.class, pairArray));
    }
}
