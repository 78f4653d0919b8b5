/*
 * Unwraps a stored PapersQuestion row into its question group list, and maps a null row to null.
 * loadQuestionGroups uses the shared INSTANCE with Transformations.map.
 */
package unnamed;

import com.welnetro.teacher.vo.entity.PapersQuestion;
import com.welnetro.teacher.vo.entity.QuestionGroup;

import java.util.List;

final class QuestionGroupMapper<I, O> implements Function<PapersQuestion, List<? extends QuestionGroup>> {
    public static final QuestionGroupMapper INSTANCE=new QuestionGroupMapper();

    @Override
    public final List<? extends QuestionGroup> apply(PapersQuestion papersQuestion) {
        return papersQuestion != null ? papersQuestion.getQuestion() : null;
    }
}
