package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Room's {@code androidx.room.RoomOpenHelper}, whose Delegate hands the database on as {@link t7}, the type the generated callbacks take. */
public class RoomOpenHelper extends androidx.room.RoomOpenHelper {
    public RoomOpenHelper(DatabaseConfiguration configuration, androidx.room.RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate with t7 parameters. */
    public abstract static class Delegate extends androidx.room.RoomOpenHelper.Delegate {
        public Delegate(int version) {
            super(version);
        }

        public abstract void createAllTables(t7 db);

        public abstract void dropAllTables(t7 db);

        protected abstract void onCreate(t7 db);

        public abstract void onOpen(t7 db);

        public abstract void onPreMigrate(t7 db);

        public abstract void onPostMigrate(t7 db);

        protected abstract ValidationResult onValidateSchema(t7 db);

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            createAllTables(t7.of(db));
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            dropAllTables(t7.of(db));
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            onCreate(t7.of(db));
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            onOpen(t7.of(db));
        }

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase db) {
            onPreMigrate(t7.of(db));
        }

        @Override
        public final void onPostMigrate(SupportSQLiteDatabase db) {
            onPostMigrate(t7.of(db));
        }

        @Override
        public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return onValidateSchema(t7.of(db));
        }
    }
}
