package unnamed;

import androidx.lifecycle.LiveData;

import com.welnetro.teacher.vo.entity.PapersQuestion;
import com.welnetro.teacher.vo.entity.StudentAnswer;

/**
 * The ex_question table (a paper's question groups, one row per paper) and ex_answer (the
 * teacher's marking of answers, kept until it is submitted).
 */
public interface PaperDao {
    void insertQuestion(PapersQuestion question);

    void insertAnswer(StudentAnswer answer);

    StudentAnswer findAnswerById(String id);

    LiveData<PapersQuestion> observeQuestionById(int id);

    default void insert(PapersQuestion question) {
        insertQuestion(question);
    }

    /** Stores the marked answer in place of the one with its id. */
    default void update(StudentAnswer answer) {
        insertAnswer(answer);
    }

    default StudentAnswer getAnswerById(String id) {
        return findAnswerById(id);
    }

    default LiveData<PapersQuestion> getQuestion(int paperId) {
        return observeQuestionById(paperId);
    }

    default LiveData<PapersQuestion> getPapersQuestion(int paperId) {
        return observeQuestionById(paperId);
    }
}
