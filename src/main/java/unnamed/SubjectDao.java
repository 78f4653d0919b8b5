package unnamed;

import androidx.lifecycle.LiveData;

import com.welnetro.teacher.vo.entity.Subject;

import java.util.List;

/** The ex_subject table: the subjects the teacher teaches, one homework tab each, in stored order. */
public interface SubjectDao {
    LiveData<List<Subject>> getAll();

    /** Replaces the stored subjects with these. */
    void saveAll(List<Subject> subjects);

    default LiveData<List<Subject>> getSubjects() {
        return getAll();
    }
}
