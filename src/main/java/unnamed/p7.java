package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Room's {@code androidx.room.util.DBUtil} under its minified name; {@code a} = dropFtsSyncTriggers. */
public final class p7 {
    private p7() {
    }

    public static void a(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
