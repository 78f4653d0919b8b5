/*
 * Runs the database in memory under Robolectric. It checks that teachers, paper questions and
 * student answers come back equal after a write and a read, list and nested fields included. It
 * also checks that the DAOs' update methods change the stored rows.
 */
package com.welnetro.teacher.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.welnetro.teacher.vo.entity.PapersQuestion;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.SchoolTeacher;
import com.welnetro.teacher.vo.entity.StudentAnswer;
import com.welnetro.teacher.vo.entity.SubjectsTeacher;
import com.welnetro.teacher.vo.entity.Teacher;
import com.welnetro.teacher.vo.entity.TeamTeacher;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PaperDao;
import unnamed.TeacherDao;

/** The Room database as Room opens it (ExDatabase_Impl) with the generated DAOs and converters. */
@RunWith(RobolectricTestRunner.class)
public class ExDatabaseTest {
    private ExDatabase db;

    @Before
    public void open() {
        // Being in memory, each test starts empty and nothing stays on disk. Main-thread queries
        // are allowed, and queries run on the calling thread, so no background executor has to be
        // awaited.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
    }

    @After
    public void close() {
        // Closing drops the in-memory data, so tests cannot see each other's rows.
        db.close();
    }

    /**
     * Turns a LiveData into its current value by observing it and collecting each delivered value.
     */
    private static <T> T valueOf(LiveData<T> live) {
        List<T> values = new ArrayList<>();
        live.observeForever(values::add);
        // Idling the main looper runs the work queued there, so the value from the query reaches
        // the list before it is read.
        ShadowLooper.idleMainLooper();
        // With several deliveries the newest one wins; if nothing arrived, the empty list throws
        // IndexOutOfBoundsException.
        return values.get(values.size() - 1);
    }

    @Test
    public void teacherWithListsIsSavedReadBackAndItsPhoneChanged() {
        Teacher teacher = new Teacher();
        teacher.setId("1001");
        teacher.setName("张伟");
        teacher.setGradeTeacher(true);
        teacher.setTeamTeacherList(List.of(new TeamTeacher(101, "七年级1班", 1, "七年级", 1, "第一中学", 1)));
        teacher.setSubjectsTeacherList(List.of(
                new SubjectsTeacher(1001, "张伟", 101, "七年级1班", 1, "七年级", 2, "数学", 1, "第一中学"),
                new SubjectsTeacher(1001, "张伟", 102, "七年级2班", 1, "七年级", 2, "数学", 1, "第一中学")));
        teacher.setSchoolTeacherList(List.of(new SchoolTeacher(1, 1001, "张伟", true, 1, 1)));
        TeacherDao dao = db.teacherDao();
        dao.insert(teacher);

        Teacher read = dao.findById("1001");
        assertEquals("张伟", read.getName());
        assertTrue(read.isGradeTeacher());
        // The three list fields are compared with equals, so a lost, changed or reordered element
        // fails here.
        assertEquals(teacher.getTeamTeacherList(), read.getTeamTeacherList());
        assertEquals(teacher.getSubjectsTeacherList(), read.getSubjectsTeacherList());
        assertEquals(teacher.getSchoolTeacherList(), read.getSchoolTeacherList());
        // An unknown id gives null rather than an exception.
        assertNull(dao.findById("1002"));

        dao.updatePhone("13900000000", "1001");
        // loadById returns LiveData, so the changed phone is read through valueOf after the
        // update.
        assertEquals("13900000000", valueOf(dao.loadById("1001")).getPhone());
    }

    @Test
    public void paperQuestionsAndMarkedAnswersAreKept() {
        PaperDao dao = db.answerDao();
        QuestionGroup group = new QuestionGroup("一、选择题", List.of(
                new QuestionGroup.Question(11L, 1, "1", "A", 1, 5.0, 0, false),
                new QuestionGroup.Question(12L, 2, "2", "B", 4, 10.0, 1, false)));
        dao.insert(new PapersQuestion(7, List.of(group)));
        // Groups with nested questions must come back equal to what was stored.
        assertEquals(List.of(group), valueOf(dao.getQuestion(7)).getQuestion());
        // A paper that was never stored gives null as the LiveData value, not a missing delivery.
        assertNull(valueOf(dao.getQuestion(8)));

        StudentAnswer answer = new StudentAnswer("a1", 3001L, 12L, 7L, 501L, "2", null, "1", null, "[]", 0, null,
                false, "1", 1, "王小明", 9L, 1, null, 101L, 4L, null, null, false, null);
        dao.insertAnswer(answer);
        answer.setFraction(8.0);
        answer.setComment("步骤完整");
        answer.setIsMarking(true);
        // The update writes the changed fraction, comment and marking flag to the row with the
        // same key. The change flag was false on insert and must still be false afterwards.
        dao.update(answer);
        StudentAnswer read = dao.getAnswerById("a1");
        assertEquals(8.0, read.getFraction(), 0.0);
        assertEquals("步骤完整", read.getComment());
        assertTrue(read.getIsMarking());
        assertFalse(read.getIsChange());
    }
}
