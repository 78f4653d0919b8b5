package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** androidx's {@code SupportSQLiteDatabase} under its minified name; {@code s} = execSQL. {@link #of} hands a database on under this type. */
public interface t7 extends SupportSQLiteDatabase {
    default void s(String sql) {
        execSQL(sql);
    }

    static t7 of(SupportSQLiteDatabase db) {
        if (db instanceof t7) {
            return (t7) db;
        }
        return (t7) Proxy.newProxyInstance(t7.class.getClassLoader(), new Class<?>[]{t7.class}, (proxy, method, args) -> {
            if (method.getName().equals("s") && method.getDeclaringClass() == t7.class) {
                db.execSQL((String) args[0]);
                return null;
            }
            try {
                return method.invoke(db, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
