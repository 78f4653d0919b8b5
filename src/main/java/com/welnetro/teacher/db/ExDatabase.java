/*
 * Declares the Room database with its three DAOs and a hand-written clearAllTables that empties
 * all five tables.
 */
package com.welnetro.teacher.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.PaperDao;
import unnamed.SubjectDao;
import unnamed.TeacherDao;

/**
 * The app's Room database (ex_teacher, ex_subject, ex_papers, ex_question, ex_answer);
 * Room.databaseBuilder finds its implementation ExDatabase_Impl by name.
 */
public abstract class ExDatabase extends RoomDatabase {
    public abstract TeacherDao teacherDao();

    public abstract SubjectDao subjectDao();

    public abstract PaperDao answerDao();

    @Override
    public void clearAllTables() {
        // Room's check throws if this is called on the main thread; the deletes then run in one
        // transaction, so either all five tables are emptied or, on failure, none are, and
        // endTransaction in finally always closes it.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `ex_teacher`");
            db.execSQL("DELETE FROM `ex_subject`");
            db.execSQL("DELETE FROM `ex_papers`");
            db.execSQL("DELETE FROM `ex_question`");
            db.execSQL("DELETE FROM `ex_answer`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
