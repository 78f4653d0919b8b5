/*
 * Maps Teacher objects to rows of the ex_teacher table through Room. Writes go through an INSERT
 * OR REPLACE adapter or a shared UPDATE statement inside a transaction. Reads bind the id, run
 * SELECT *, and build one Teacher from the first row, turning the three JSON list columns back
 * into lists with the same converters used for writing. findById answers once on the calling
 * thread, while findLiveById returns LiveData that reruns the query when ex_teacher changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welnetro.teacher.db.SchoolTeacherConverter;
import com.welnetro.teacher.db.SubjectsTeacherConverter;
import com.welnetro.teacher.db.TeamTeacherConverter;
import com.welnetro.teacher.vo.entity.Teacher;

import java.util.concurrent.Callable;

public final class TeacherDaoImpl implements TeacherDao {
    /**
     * Turns the team list into the teamTeacherList JSON text with toJson4 and back with fromJson4;
     * the write and read paths share this instance, so both use one format.
     */
    private final TeamTeacherConverter teamConverter = new TeamTeacherConverter();

    /**
     * Same role for subjectsTeacherList, using toJson3 and fromJson3.
     */
    private final SubjectsTeacherConverter subjectsConverter = new SubjectsTeacherConverter();

    /**
     * Same role for schoolTeacherList, using toJson2 and fromJson2.
     */
    private final SchoolTeacherConverter schoolConverter = new SchoolTeacherConverter();

    /**
     * Source of transactions, query execution and the invalidation tracker behind findLiveById.
     */
    private final RoomDatabase database;

    /**
     * Binds every Teacher field to the 12 placeholders of the INSERT OR REPLACE, so a teacher that
     * conflicts with an existing row on a unique key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<Teacher> insertionAdapter;

    /**
     * Deletes by id only; the one bound value fills the single placeholder.
     */
    private final EntityDeletionOrUpdateAdapter<Teacher> deletionAdapter;

    /**
     * Shared statements are compiled once and reused: each use must acquire, bind, execute and
     * then release, as updatePhone does.
     */
    private final SharedSQLiteStatement updatePhoneStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Every adapter and statement is tied to the database passed here.
     */
    public TeacherDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Teacher>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: id is 1, Education 8,
                // isGradeTeacher 9, and the three JSON lists 10 to 12.
                return "INSERT OR REPLACE INTO `ex_teacher` (`id`,`account`,`name`,`sex`,`avatar`,`phone`,`subject`,`Education`,`isGradeTeacher`,`teamTeacherList`,`subjectsTeacherList`,`schoolTeacherList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Teacher value) {
                // Each nullable text field binds SQL NULL when absent instead of passing null to
                // bindString, so a Teacher with no account stores NULL in column 2.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccount());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getSex() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSex());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAvatar());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPhone());
                }
                if (value.getSubject() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSubject());
                }
                if (value.getEducation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEducation());
                }
                final int _tmp;
                // Stored as 1 or 0; readers treat any non-zero value as true.
                _tmp = value.isGradeTeacher() ? 1 : 0;
                statement.bindLong(9, _tmp);
                // A list that converts to null is stored as NULL; otherwise its JSON text is
                // stored.
                final String _tmp_1 = teamConverter.toJson4(value.getTeamTeacherList());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_1);
                }
                final String _tmp_2 = subjectsConverter.toJson3(value.getSubjectsTeacherList());
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_2);
                }
                final String _tmp_3 = schoolConverter.toJson2(value.getSchoolTeacherList());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Teacher>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ex_teacher` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Teacher value) {
                statement.bindString(1, value.getId());
            }
        };
        this.updatePhoneStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new phone and placeholder 2 the id, the order in which
                // updatePhone binds them.
                final String _query = "UPDATE ex_teacher SET phone = ? WHERE id =?";
                return _query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes the rows whose id matches the bound value.
                final String _query = "DELETE FROM ex_teacher WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this empties the whole table.
                final String _query = "DELETE FROM ex_teacher";
                return _query;
            }
        };
    }

    @Override
    public Teacher findById(final String id) {
        // A pooled query with one argument, released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ex_teacher WHERE id =?", 1);
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row in SQL, so findById(null) returns
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        database.assertNotMainThread();
        // Runs the query on the calling thread and returns a cursor over the result.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndex(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndex(_cursor, "sex");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "avatar");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndex(_cursor, "subject");
            final int _cursorIndexOfEducation = CursorUtil.getColumnIndex(_cursor, "Education");
            final int _cursorIndexOfGradeTeacher = CursorUtil.getColumnIndex(_cursor, "isGradeTeacher");
            final int _cursorIndexOfTeamTeacherList = CursorUtil.getColumnIndex(_cursor, "teamTeacherList");
            final int _cursorIndexOfSubjectsTeacherList = CursorUtil.getColumnIndex(_cursor, "subjectsTeacherList");
            final int _cursorIndexOfSchoolTeacherList = CursorUtil.getColumnIndex(_cursor, "schoolTeacherList");
            final Teacher _result;
            // Only the first row is read; no row gives null.
            if (_cursor.moveToFirst()) {
                _result = new Teacher();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setSex(_cursor.getString(_cursorIndexOfSex));
                _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
                _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
                _result.setEducation(_cursor.getString(_cursorIndexOfEducation));
                final boolean _tmpIsGradeTeacher;
                final int _tmp;
                // 1 becomes true and 0 false, matching how bind stores the flag.
                _tmp = _cursor.getInt(_cursorIndexOfGradeTeacher);
                _tmpIsGradeTeacher = _tmp != 0;
                _result.setGradeTeacher(_tmpIsGradeTeacher);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfTeamTeacherList);
                // JSON text back to lists, the reverse of the three conversions in bind.
                _result.setTeamTeacherList(teamConverter.fromJson4(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSubjectsTeacherList);
                _result.setSubjectsTeacherList(subjectsConverter.fromJson3(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfSchoolTeacherList);
                _result.setSchoolTeacherList(schoolConverter.fromJson2(_tmp_3));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Teacher> findLiveById(final String id) {
        // Builds and binds the query once; every rerun of the LiveData reuses this same bound
        // statement.
        final String _sql = "SELECT * FROM ex_teacher WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Observes ex_teacher: Room reruns the callable whenever the table is invalidated, for
        // instance after insert or updatePhone. false means the query is not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"ex_teacher"}, false, new Callable<Teacher>() {
            @Override
            public Teacher call() throws java.lang.Exception {
                // This runs on Room's query executor rather than the calling thread, so no
                // main-thread assertion is made here.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndex(_cursor, "account");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndex(_cursor, "sex");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "avatar");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndex(_cursor, "subject");
                    final int _cursorIndexOfEducation = CursorUtil.getColumnIndex(_cursor, "Education");
                    final int _cursorIndexOfGradeTeacher = CursorUtil.getColumnIndex(_cursor, "isGradeTeacher");
                    final int _cursorIndexOfTeamTeacherList = CursorUtil.getColumnIndex(_cursor, "teamTeacherList");
                    final int _cursorIndexOfSubjectsTeacherList = CursorUtil.getColumnIndex(_cursor, "subjectsTeacherList");
                    final int _cursorIndexOfSchoolTeacherList = CursorUtil.getColumnIndex(_cursor, "schoolTeacherList");
                    final Teacher _result;
                    // Same mapping as findById: the first row only, and null when the id matches
                    // nothing.
                    if (_cursor.moveToFirst()) {
                        _result = new Teacher();
                        _result.setId(_cursor.getString(_cursorIndexOfId));
                        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
                        _result.setName(_cursor.getString(_cursorIndexOfName));
                        _result.setSex(_cursor.getString(_cursorIndexOfSex));
                        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
                        _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
                        _result.setEducation(_cursor.getString(_cursorIndexOfEducation));
                        final boolean _tmpIsGradeTeacher;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfGradeTeacher);
                        _tmpIsGradeTeacher = _tmp != 0;
                        _result.setGradeTeacher(_tmpIsGradeTeacher);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTeamTeacherList);
                        _result.setTeamTeacherList(teamConverter.fromJson4(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSubjectsTeacherList);
                        _result.setSubjectsTeacherList(subjectsConverter.fromJson3(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfSchoolTeacherList);
                        _result.setSchoolTeacherList(schoolConverter.fromJson2(_tmp_3));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; the statement must stay alive for
                    // later reruns.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage collected, because every rerun needs
                // the bound statement.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(final Teacher teacher) {
        // Fails fast on the main thread, before any transaction opens.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            insertionAdapter.insert(teacher);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Changes only the phone column of matching rows, inside a transaction, off the main thread.
     */
    @Override
    public void updatePhone(final String phone, final String id) {
        database.assertNotMainThread();
        // A borrowed shared statement; it is released in finally after the transaction ends.
        final SupportSQLiteStatement _stmt = updatePhoneStatement.acquire();
        int _argIndex = 1;
        // A null phone clears the column to NULL; a null id binds NULL and so updates no row.
        if (phone == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phone);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updatePhoneStatement.release(_stmt);
        }
    }
}
