package com.welnetro.teacher.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.room.Room;

import com.welnetro.teacher.db.ExDatabase;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.AccountViewModel;
import unnamed.ApiClient;
import unnamed.PrefsHelper;
import unnamed.TeacherApi;
import unnamed.TeacherRepository;

/** Logs a seed teacher in through AccountViewModel.loginWithPassword, as the login screen does. */
public final class TeacherSession {
    private TeacherSession() {
    }

    public static void login(String loginName, String password) {
        ExDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExDatabase.class)
                .allowMainThreadQueries().build();
        TeacherRepository repository = new TeacherRepository();
        repository.api = ApiClient.instance.getRetrofit().create(TeacherApi.class);
        repository.teacherDao = db.teacherDao();
        repository.subjectDao = db.subjectDao();
        AccountViewModel model = new AccountViewModel();
        model.repository = repository;
        PrefsHelper.clearUser();
        model.loginWithPassword(loginName, password).observeForever(r -> { });
        await(() -> !PrefsHelper.getTeacherId().isEmpty() && !PrefsHelper.getPref("OssAccessUrl", "").isEmpty());
    }

    /** Idles the main looper until the condition holds (network calls run on io threads); bounded. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
