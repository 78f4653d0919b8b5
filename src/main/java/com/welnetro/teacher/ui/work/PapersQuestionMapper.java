/*
 * Maps a loaded PapersQuestion to its question group list for FilterActivity's Transformations.map
 * call, passing null through as null.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.entity.PapersQuestion;
import com.welnetro.teacher.vo.entity.QuestionGroup;

import java.util.List;

import unnamed.o0;

final class PapersQuestionMapper<I, O> implements o0<PapersQuestion, List<? extends QuestionGroup>> {
    /**
     * Holds no state, so one shared instance serves every map call.
     */
    public static final PapersQuestionMapper INSTANCE = new PapersQuestionMapper();

    private PapersQuestionMapper() {
    }

    @Override
    public final List<QuestionGroup> a(PapersQuestion it) {
        if (it != null) {
            return it.getQuestion();
        }
        return null;
    }
}
