/*
 * Room-style DAO for subjects. Reads are a LiveData that re-runs the query whenever ex_subject
 * changes. saveAll clears the table and reinserts every subject inside one transaction. Observers
 * therefore see either the old list or the new one, never an empty table in between.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welnetro.teacher.vo.entity.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the ex_subject table. priority is the autoincrement key, so rows read back in the order
 * they were stored; a priority of 0 lets SQLite assign the next one.
 */
public final class SubjectDaoImpl implements SubjectDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Subject> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public SubjectDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Subject>(database) {
            @Override
            public String createQuery() {
                // nullif turns a bound priority of 0 into NULL, so SQLite assigns a new key. For
                // example, two new subjects saved with priority 0 get fresh keys in list order and
                // read back in that order. OR REPLACE overwrites a row whose key already exists.
                return "INSERT OR REPLACE INTO `ex_subject` (`priority`,`id`,`name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Subject value) {
                statement.bindLong(1, value.getPriority());
                statement.bindLong(2, value.getId());
                // bindString needs a non-null name; the name column is bound as given.
                statement.bindString(3, value.getName());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ex_subject";
            }
        };
    }

    @Override
    public LiveData<List<Subject>> getAll() {
        // The query has no arguments and is acquired once, then reused on every re-run of the
        // LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ex_subject ORDER BY priority", 0);
        // Watches the ex_subject table. Room re-runs the Callable off the main thread whenever
        // that table is invalidated, for example after saveAll commits.
        return database.getInvalidationTracker().createLiveData(new String[]{"ex_subject"}, false, new Callable<List<Subject>>() {
            @Override
            public List<Subject> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns are read by the indexes looked up above, so SELECT * works
                        // regardless of column order.
                        _result.add(new Subject(_cursor.getInt(_cursorIndexOfPriority), _cursor.getInt(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfName)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the Callable is garbage-collected, since
                // it lives as long as the LiveData.
                _statement.release();
            }
        });
    }

    @Override
    public void saveAll(final List<Subject> subjects) {
        // Throws if called on the main thread, so callers must run saveAll on a background thread.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // The delete and the inserts commit together; if an insert throws, endTransaction rolls
        // back and the old subjects remain.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            insertionAdapter.insert(subjects);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The shared delete statement is released only after the transaction ends, so it can
            // be reused by the next call.
            deleteAllStatement.release(_stmt);
        }
    }
}
