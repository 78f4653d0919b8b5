/*
 * Keeps every value in the single user_session SharedPreferences file, reopened through the App on
 * each call, so the class holds no state of its own. The teacher-id and school-id accessors are
 * aliases that read one key each. putPrefs and put store typed values by runtime class, and
 * clearUser removes only the session keys listed in USER_KEYS.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;
import com.welnetro.teacher.app.App;
import com.welnetro.teacher.vo.entity.GradeInfo;

import java.util.List;

/**
 * The session of the logged-in teacher (stored by TeacherRepository.login) and the app's other
 * preferences, kept in SharedPreferences; also the app's colours and version. The teacher's id is
 * what the server takes as teacher, user and login id alike.
 */
public final class PrefsHelper {
    private static final String KEY_TEACHER_ID = "teacherId";
    private static final String KEY_TEACHER_NAME = "teacherName";
    private static final String KEY_SCHOOL_ID = "schoolId";
    private static final String KEY_USER_TYPE = "UserType";
    private static final String KEY_GRADE_LIST = "gradeList";

    /** What logging out forgets: the session the login stored. */
    private static final String[] USER_KEYS = {KEY_TEACHER_ID, KEY_TEACHER_NAME, KEY_SCHOOL_ID, KEY_USER_TYPE,
            KEY_GRADE_LIST, "ImgDoaminTag", "ImagesUrl", "OssAccessUrlTag", "OssAccessUrl"};

    private PrefsHelper() {
    }

    /**
     * Each accessor calls this, so all getters and setters share the one user_session file and see
     * each other's writes at once.
     */
    private static SharedPreferences prefs() {
        return App.Companion.requireApp().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static String getTeacherId() {
        // Returns an empty string when no one is logged in or after clearUser.
        return prefs().getString(KEY_TEACHER_ID, "");
    }

    public static void setTeacherId(String teacherId) {
        // apply updates the in-memory value immediately and writes to disk in the background, so a
        // following getTeacherId already sees the new id.
        prefs().edit().putString(KEY_TEACHER_ID, teacherId).apply();
    }

    /**
     * This alias and the three below all read the teacher-id key, so setTeacherId changes every
     * one of them.
     */
    public static String getUserId() {
        return getTeacherId();
    }

    public static String getToken() {
        return getTeacherId();
    }

    public static String getLoginId() {
        return getTeacherId();
    }

    public static String accountId() {
        return getTeacherId();
    }

    public static String getUserName() {
        return prefs().getString(KEY_TEACHER_NAME, "");
    }

    public static void setTeacherName(String teacherName) {
        prefs().edit().putString(KEY_TEACHER_NAME, teacherName).apply();
    }

    public static int getSchoolId() {
        // Returns 0 when unset; 0 matches neither school-specific branch of the home menu.
        return prefs().getInt(KEY_SCHOOL_ID, 0);
    }

    public static void setSchoolId(int schoolId) {
        prefs().edit().putInt(KEY_SCHOOL_ID, schoolId).apply();
    }

    public static String getUserType() {
        return prefs().getString(KEY_USER_TYPE, "");
    }

    /** The school whose duty check types the duty screens offer (see ScoreFormatter). */
    public static int getCheckTypeSource() {
        return getSchoolId();
    }

    /**
     * Like getCheckTypeSource, this and current return the stored school id unchanged.
     */
    public static int userSession() {
        return getSchoolId();
    }

    public static int current() {
        return getSchoolId();
    }

    /** Keeps the grades of the teacher's school for the grade filters (ScoreFormatter.getGrades). */
    public static void saveGradeList(List<GradeInfo> grades) {
        // Stored as a Gson JSON string: an empty list is saved as "[]" and a null list as "null".
        prefs().edit().putString(KEY_GRADE_LIST, new Gson().toJson(grades)).apply();
    }

    public static boolean getPref(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String getPref(String key, String defaultValue) {
        // The default is returned only when the key is absent; a key stored under another type
        // makes SharedPreferences throw ClassCastException.
        return prefs().getString(key, defaultValue);
    }

    @SafeVarargs
    public static void putPrefs(Pair<String, ?>... pairs) {
        // All pairs go into one editor and a single apply, so they are written together.
        SharedPreferences.Editor editor = prefs().edit();
        for (Pair<String, ?> pair : pairs) {
            put(editor, pair.getFirst(), pair.getSecond());
        }
        editor.apply();
    }

    public static void put(Pair<String, ?> pair) {
        putPrefs(pair);
    }

    /**
     * The value's runtime class picks the typed setter. A Float or Double falls to the string
     * branch, so 3.5f is stored as "3.5", and a null value passed to putString removes the key.
     */
    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value != null ? value.toString() : null);
        }
    }

    /**
     * Removes only the keys in USER_KEYS and leaves other preferences written through putPrefs in
     * place.
     */
    public static void clearUser() {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.Companion.requireApp(), colorRes);
    }

    public static String version() {
        return PackageUtils.getVersionName(App.Companion.requireApp());
    }

    public static long getVersionCode() {
        App app = App.Companion.requireApp();
        try {
            // getLongVersionCode combines the major and minor version codes on platforms that have
            // both and returns the plain versionCode elsewhere.
            return PackageInfoCompat.getLongVersionCode(app.getPackageManager().getPackageInfo(app.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
