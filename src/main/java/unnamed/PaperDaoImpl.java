/*
 * Implements PaperDao on a Room database. Three insertion adapters write Papers, PapersQuestion
 * and StudentAnswer rows with INSERT OR REPLACE, each binding entity getters to statement
 * placeholders in column order. findAnswerById reads one StudentAnswer back by answer_id, and
 * observeQuestionById returns a LiveData that re-runs its query when ex_question changes. One
 * QuestionGroupConverter instance turns question lists into a JSON string when binding and back
 * into lists when reading, so both directions use the same format. The two insert methods wrap
 * each write in a transaction, and they and findAnswerById check that they are not running on the
 * main thread.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welnetro.teacher.db.QuestionGroupConverter;
import com.welnetro.teacher.vo.entity.Papers;
import com.welnetro.teacher.vo.entity.PapersQuestion;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;

import java.util.List;
import java.util.concurrent.Callable;

public final class PaperDaoImpl implements PaperDao {

    /**
     * Used for transactions, one-shot queries and the invalidation tracker behind
     * observeQuestionById.
     */
    private final androidx.room.RoomDatabase database;

    /**
     * Each adapter holds the INSERT SQL from createQuery and calls bind once for every entity it
     * inserts.
     */
    private final androidx.room.EntityInsertionAdapter<Papers> papersInsertionAdapter;

    private final androidx.room.EntityInsertionAdapter<PapersQuestion> questionInsertionAdapter;

    private final androidx.room.EntityInsertionAdapter<StudentAnswer> answerInsertionAdapter;

    /**
     * Shared by questionInsertionAdapter and observeQuestionById, so a question written through
     * toJson is read back through fromJson in the same format.
     */
    private final QuestionGroupConverter converter = new QuestionGroupConverter();

    public PaperDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;

        // The 16 columns listed below match the 16 placeholders, and bind fills them by position,
        // so adding a column means changing the list, the placeholders and the bind indices
        // together.
        this.papersInsertionAdapter = new androidx.room.EntityInsertionAdapter<Papers>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on a unique or primary key replace
                // the existing row instead of failing the insert.
                return "INSERT OR REPLACE INTO `ex_papers` (`id`,`SubjectTypeId`,`GradeId`," +
                        "`GradeName`,`SubjectTypeName`,`PapersPushId`,`Totalcount`,`SubCount`,`ReadCount`,`ExaminationPapersTypeId`," +
                        "`ExaminationPapersTypeName`,`PaperName`,`ReadStatus`,`CanEndDateTime`," +
                        "`CanStartDateTime`,`TeacherId`) VALUES (?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Papers value) {
                // Statement indices start at 1 and follow the column list, so id is 1, GradeName
                // is 4 and TeacherId is 16. Columns 1 and 6 are bound without a null branch.
                stmt.bindLong(1, value.getId());
                // Each nullable getter follows the same rule: null becomes SQL NULL, and anything
                // else is bound with the typed call for that column.
                if (value.getSubjectTypeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSubjectTypeId());
                }
                if (value.getGradeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getGradeId());
                }
                if (value.getGradeName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGradeName());
                }
                if (value.getSubjectTypeName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSubjectTypeName());
                }
                stmt.bindLong(6, value.getPapersPushId());
                if (value.getTotalcount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getTotalcount());
                }
                if (value.getSubCount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSubCount());
                }
                if (value.getReadCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getReadCount());
                }
                if (value.getExaminationPapersTypeId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getExaminationPapersTypeId());
                }
                if (value.getExaminationPapersTypeName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getExaminationPapersTypeName());
                }
                if (value.getPaperName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPaperName());
                }
                if (value.getReadStatus() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getReadStatus());
                }
                if (value.getCanEndDateTime() == null) {
                    stmt.bindNull(14);
                } else {
                    // Date-time values are stored as strings exactly as the entity holds them,
                    // with no parsing or conversion.
                    stmt.bindString(14, value.getCanEndDateTime());
                }
                if (value.getCanStartDateTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCanStartDateTime());
                }
                if (value.getTeacherId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getTeacherId());
                }
            }
        };

        // Writes only the id and one text column; the whole question list goes into that single
        // column.
        this.questionInsertionAdapter = new androidx.room.EntityInsertionAdapter<PapersQuestion>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ex_question` (`id`," +
                        "`question`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PapersQuestion value) {
                stmt.bindLong(1, value.getId());
                final String _tmp;
                // toJson turns the question list into one string. A null result is written as
                // NULL, and the read path then passes that null back through fromJson.
                _tmp = converter.toJson(value.getQuestion());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };

        this.answerInsertionAdapter = new androidx.room.EntityInsertionAdapter<StudentAnswer>(database) {
            @Override
            public String createQuery() {
                // There are 25 columns and 25 placeholders in groups of 5, 10 and 10; this count
                // and order fix every index used in bind below.
                return "INSERT OR REPLACE INTO `ex_answer` (`answer_id`,`Stu_Id`,`QuestionId`," +
                        "`ExaminationPapersId`,`StudentQuestionsTasksId`,`Serial`,`CreateDateTime`,`Status`,`Fraction`,`Answer`," +
                        "`IsTrue`,`Comment`,`IsMarking`,`QuestionAnswerTypeId`," +
                        "`PapersModelType`,`StudentName`,`ExaminationPapersPushId`,`StudentQuestionsTasksStatus`,`ReadOverTeacherId`," +
                        "`TeamId`,`QuestionTypeId`,`Version`,`Source`,`IsChange`,`WarningType`) VALUES (?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StudentAnswer value) {
                // answer_id is a string key, so a null id is stored as NULL rather than rejected
                // here.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // Columns 2 to 5 are bound as longs with no null branch.
                stmt.bindLong(2, value.getStu_Id());
                stmt.bindLong(3, value.getQuestionId());
                stmt.bindLong(4, value.getExaminationPapersId());
                stmt.bindLong(5, value.getStudentQuestionsTasksId());
                if (value.getSerial() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSerial());
                }
                if (value.getCreateDateTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreateDateTime());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getStatus());
                }
                if (value.getFraction() == null) {
                    stmt.bindNull(9);
                } else {
                    // Fraction is the only column here bound as a double, so a value such as 2.5
                    // keeps its fraction.
                    stmt.bindDouble(9, value.getFraction());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAnswer());
                }
                // IsTrue is stored as an integer as is, while IsMarking and IsChange below are
                // booleans turned into numbers.
                stmt.bindLong(11, value.getIsTrue());
                if (value.getComment() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getComment());
                }
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0;
                // findAnswerById turns any non-zero value back into true.
                _tmp = value.getIsMarking() ? 1 : 0;
                stmt.bindLong(13, _tmp);
                if (value.getQuestionAnswerTypeId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getQuestionAnswerTypeId());
                }
                if (value.getPapersModelType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getPapersModelType());
                }
                if (value.getStudentName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStudentName());
                }
                if (value.getExaminationPapersPushId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getExaminationPapersPushId());
                }
                if (value.getStudentQuestionsTasksStatus() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getStudentQuestionsTasksStatus());
                }
                if (value.getReadOverTeacherId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getReadOverTeacherId());
                }
                if (value.getTeamId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getTeamId());
                }
                if (value.getQuestionTypeId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getQuestionTypeId());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getVersion());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getSource());
                }
                // IsChange uses the same 1/0 encoding as IsMarking, at index 24.
                final int _tmp_1;
                _tmp_1 = value.getIsChange() ? 1 : 0;
                stmt.bindLong(24, _tmp_1);
                if (value.getWarningType() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.getWarningType());
                }
            }
        };
    }

    @Override
    public void insertQuestion(final PapersQuestion question) {
        // Room rejects this call on the main thread unless the database allows main-thread
        // queries.
        this.database.assertNotMainThread();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back; otherwise it commits.
        this.database.beginTransaction();
        try {
            this.questionInsertionAdapter.insert(question);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAnswer(final StudentAnswer answer) {
        // Same thread check and transaction pattern as insertQuestion, but for one StudentAnswer
        // row.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.answerInsertionAdapter.insert(answer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public StudentAnswer findAnswerById(String id) {
        final String _sql = "SELECT * from ex_answer WHERE answer_id = ?";
        // acquire takes a query holding one argument from Room's pool; release in the finally
        // block returns it.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and since answer_id = NULL is never true in SQL, no row matches
        // and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.database.assertNotMainThread();
        final StudentAnswer _result;
        // Runs the query directly, without asking Room to copy the cursor and with no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name, so the column order that SELECT * returns
            // does not matter here.
            final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndex(_cursor, "answer_id");
            final int _cursorIndexOfStuId = CursorUtil.getColumnIndex(_cursor, "Stu_Id");
            final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndex(_cursor, "QuestionId");
            final int _cursorIndexOfExaminationPapersId = CursorUtil.getColumnIndex(_cursor, "ExaminationPapersId");
            final int _cursorIndexOfStudentQuestionsTasksId = CursorUtil.getColumnIndex(_cursor, "StudentQuestionsTasksId");
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(_cursor, "Serial");
            final int _cursorIndexOfCreateDateTime = CursorUtil.getColumnIndex(_cursor, "CreateDateTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "Status");
            final int _cursorIndexOfFraction = CursorUtil.getColumnIndex(_cursor, "Fraction");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndex(_cursor, "Answer");
            final int _cursorIndexOfIsTrue = CursorUtil.getColumnIndex(_cursor, "IsTrue");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "Comment");
            final int _cursorIndexOfIsMarking = CursorUtil.getColumnIndex(_cursor, "IsMarking");
            final int _cursorIndexOfQuestionAnswerTypeId = CursorUtil.getColumnIndex(_cursor, "QuestionAnswerTypeId");
            final int _cursorIndexOfPapersModelType = CursorUtil.getColumnIndex(_cursor, "PapersModelType");
            final int _cursorIndexOfStudentName = CursorUtil.getColumnIndex(_cursor, "StudentName");
            final int _cursorIndexOfExaminationPapersPushId = CursorUtil.getColumnIndex(_cursor, "ExaminationPapersPushId");
            final int _cursorIndexOfStudentQuestionsTasksStatus = CursorUtil.getColumnIndex(_cursor, "StudentQuestionsTasksStatus");
            final int _cursorIndexOfReadOverTeacherId = CursorUtil.getColumnIndex(_cursor, "ReadOverTeacherId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "TeamId");
            final int _cursorIndexOfQuestionTypeId = CursorUtil.getColumnIndex(_cursor, "QuestionTypeId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "Version");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndex(_cursor, "Source");
            final int _cursorIndexOfIsChange = CursorUtil.getColumnIndex(_cursor, "IsChange");
            final int _cursorIndexOfWarningType = CursorUtil.getColumnIndex(_cursor, "WarningType");
            // Only the first row is read; no row gives a null result.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfAnswerId);
                final long _tmpStu_Id;
                _tmpStu_Id = _cursor.getLong(_cursorIndexOfStuId);
                final long _tmpQuestionId;
                _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
                final long _tmpExaminationPapersId;
                _tmpExaminationPapersId = _cursor.getLong(_cursorIndexOfExaminationPapersId);
                final long _tmpStudentQuestionsTasksId;
                _tmpStudentQuestionsTasksId = _cursor.getLong(_cursorIndexOfStudentQuestionsTasksId);
                final String _tmpSerial;
                _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                final String _tmpCreateDateTime;
                _tmpCreateDateTime = _cursor.getString(_cursorIndexOfCreateDateTime);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final Double _tmpFraction;
                // isNull is checked before getDouble so that a NULL Fraction comes back as null
                // rather than as a number.
                if (_cursor.isNull(_cursorIndexOfFraction)) {
                    _tmpFraction = null;
                } else {
                    _tmpFraction = _cursor.getDouble(_cursorIndexOfFraction);
                }
                final String _tmpAnswer;
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                final int _tmpIsTrue;
                // IsTrue is read with getInt without a null check, matching how it was bound
                // without one.
                _tmpIsTrue = _cursor.getInt(_cursorIndexOfIsTrue);
                final String _tmpComment;
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                final boolean _tmpIsMarking;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMarking);
                // Any non-zero stored value maps to true, for example 1 to true and 0 to false.
                _tmpIsMarking = _tmp != 0;
                final String _tmpQuestionAnswerTypeId;
                _tmpQuestionAnswerTypeId = _cursor.getString(_cursorIndexOfQuestionAnswerTypeId);
                final Integer _tmpPapersModelType;
                if (_cursor.isNull(_cursorIndexOfPapersModelType)) {
                    _tmpPapersModelType = null;
                } else {
                    _tmpPapersModelType = _cursor.getInt(_cursorIndexOfPapersModelType);
                }
                final String _tmpStudentName;
                _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
                final Long _tmpExaminationPapersPushId;
                if (_cursor.isNull(_cursorIndexOfExaminationPapersPushId)) {
                    _tmpExaminationPapersPushId = null;
                } else {
                    _tmpExaminationPapersPushId = _cursor.getLong(_cursorIndexOfExaminationPapersPushId);
                }
                final Integer _tmpStudentQuestionsTasksStatus;
                if (_cursor.isNull(_cursorIndexOfStudentQuestionsTasksStatus)) {
                    _tmpStudentQuestionsTasksStatus = null;
                } else {
                    _tmpStudentQuestionsTasksStatus = _cursor.getInt(_cursorIndexOfStudentQuestionsTasksStatus);
                }
                // Nullable Long and Integer columns all use the same isNull check before reading
                // the number.
                final Long _tmpReadOverTeacherId;
                if (_cursor.isNull(_cursorIndexOfReadOverTeacherId)) {
                    _tmpReadOverTeacherId = null;
                } else {
                    _tmpReadOverTeacherId = _cursor.getLong(_cursorIndexOfReadOverTeacherId);
                }
                final Long _tmpTeamId;
                if (_cursor.isNull(_cursorIndexOfTeamId)) {
                    _tmpTeamId = null;
                } else {
                    _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
                }
                final Long _tmpQuestionTypeId;
                if (_cursor.isNull(_cursorIndexOfQuestionTypeId)) {
                    _tmpQuestionTypeId = null;
                } else {
                    _tmpQuestionTypeId = _cursor.getLong(_cursorIndexOfQuestionTypeId);
                }
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final boolean _tmpIsChange;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
                _tmpIsChange = _tmp_1 != 0;
                final Integer _tmpWarningType;
                if (_cursor.isNull(_cursorIndexOfWarningType)) {
                    _tmpWarningType = null;
                } else {
                    _tmpWarningType = _cursor.getInt(_cursorIndexOfWarningType);
                }
                // The arguments are passed in the same order as the insert columns, so the
                // constructor order must match that list.
                _result = new StudentAnswer(_tmpId, _tmpStu_Id, _tmpQuestionId, _tmpExaminationPapersId, _tmpStudentQuestionsTasksId, _tmpSerial, _tmpCreateDateTime, _tmpStatus, _tmpFraction, _tmpAnswer, _tmpIsTrue, _tmpComment, _tmpIsMarking, _tmpQuestionAnswerTypeId, _tmpPapersModelType, _tmpStudentName, _tmpExaminationPapersPushId, _tmpStudentQuestionsTasksStatus, _tmpReadOverTeacherId, _tmpTeamId, _tmpQuestionTypeId, _tmpVersion, _tmpSource, _tmpIsChange, _tmpWarningType);
            } else {
                _result = null;
            }
        } finally {
            // Closing the cursor and releasing the statement in the finally block returns the
            // pooled query even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public LiveData<PapersQuestion> observeQuestionById(int id) {
        final String _sql = "SELECT * from ex_question WHERE id = ?";
        // The statement is bound once here and reused on every re-run of the callable below.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The LiveData watches only the ex_question table and reruns the callable after that table
        // is invalidated. The false argument means the query is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ex_question"}, false, new Callable<PapersQuestion>() {
            @Override
            public PapersQuestion call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "question");
                    final PapersQuestion _result;
                    // When no row matches, the callable returns null and observers receive null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final List<QuestionGroup> _tmpQuestion;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfQuestion);
                        // fromJson rebuilds the question list from the stored string, the reverse
                        // of toJson in questionInsertionAdapter.
                        _tmpQuestion = converter.fromJson(_tmp);
                        _result = new PapersQuestion(_tmpId, _tmpQuestion);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired so the next run
                    // can use it.
                    _cursor.close();
                }
            }

            // release() is left to finalize rather than called after one query, because the callable may
            // run again with this statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
