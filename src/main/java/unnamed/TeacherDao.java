package unnamed;

import androidx.lifecycle.LiveData;

import com.welnetro.teacher.vo.entity.Teacher;

/** The ex_teacher table: the teacher of the login, kept for the screens that show the account. */
public interface TeacherDao {
    Teacher findById(String id);

    LiveData<Teacher> findLiveById(String id);

    void insert(Teacher teacher);

    void updatePhone(String phone, String id);

    default LiveData<Teacher> loadById(String id) {
        return findLiveById(id);
    }

    default void save(Teacher teacher) {
        insert(teacher);
    }
}
