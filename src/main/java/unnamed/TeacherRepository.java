/*
 * Gives the UI LiveData of Resource values for teacher data: the local Teacher row, login, phone
 * binding, password changes and verification codes. Each method wraps a TeacherApi call or a
 * TeacherDao query in NetworkBoundResource or NetworkResource. login also writes the returned
 * teacher to PrefsHelper, the Teacher table and the Subject table. api, teacherDao and subjectDao
 * must be assigned before use; otherwise their getters throw UninitializedPropertyAccessException.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.SchoolTeacher;
import com.welnetro.teacher.vo.entity.Subject;
import com.welnetro.teacher.vo.entity.SubjectsTeacher;
import com.welnetro.teacher.vo.entity.Teacher;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Response;

public final class TeacherRepository {
    public TeacherApi api;

    public TeacherDao teacherDao;

    public SubjectDao subjectDao;

    /**
     * login's anonymous class reaches findDefaultSchoolId through this static method.
     */
    public static final int schoolIdOf(TeacherRepository repository, Teacher teacher) {
        return repository.findDefaultSchoolId(teacher);
    }

    /**
     * Returns the schoolId of the first school marked as default, or 0 when none is. Example:
     * schools (5, not default) and (9, default) give 9; an empty list gives 0.
     */
    private final int findDefaultSchoolId(Teacher teacher) {
        for (SchoolTeacher schoolTeacher : teacher.getSchoolTeacherList()) {
            if (schoolTeacher.isDefaultSchool()) {
                return schoolTeacher.getSchoolId();
            }
        }
        return 0;
    }

    public final LiveData<Resource<Teacher>> loadTeacher(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // A local-only load: shouldFetch answers false and createCall is the empty LiveData, so
        // the data comes from findLiveById and follows changes to the table.
        return new NetworkBoundResource<Teacher, Teacher>() {
            @Override
            protected LiveData<ApiResponse<Teacher>> createCall() {
                return AppConstants.Companion.empty();
            }

            @Override
            protected LiveData<Teacher> loadFromDb() {
                return TeacherRepository.this.getTeacherDao().findLiveById(id);
            }

            @Override
            protected void saveCallResult(Teacher item) {
                Intrinsics.checkNotNullParameter(item, "item");
                TeacherRepository.this.getTeacherDao().insert(item);
            }

            @Override
            protected boolean shouldFetch(Teacher data) {
                return false;
            }
        }.asLiveData();
    }

    public final LiveData<Resource<Object>> login(final String loginName, final String password) {
        Intrinsics.checkNotNullParameter(loginName, "loginName");
        Intrinsics.checkNotNullParameter(password, "password");
        // The opposite setup: nothing is loaded locally, shouldFetch answers true, and the remote
        // call is loginTeacher.
        return new NetworkBoundResource<Object, Teacher>() {
            @Override
            protected LiveData<ApiResponse<Teacher>> createCall() {
                return TeacherRepository.this.getApi().loginTeacher(loginName, password);
            }

            @Override
            protected LiveData<Object> loadFromDb() {
                return AppConstants.Companion.empty();
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected void saveCallResult(Teacher item) {
                Intrinsics.checkNotNullParameter(item, "item");
                // The teacher id stored here is what verifyPhoneCode and changePassword later
                // send, so both depend on a completed login.
                PrefsHelper.setTeacherId(item.getId());
                PrefsHelper.setTeacherName(item.getName());
                PrefsHelper.setSchoolId(TeacherRepository.schoolIdOf(TeacherRepository.this, item));
                PrefsHelper.put(TuplesKt.to("ImgDoaminTag", item.getImgDoaminTag()));
                PrefsHelper.put(TuplesKt.to("ImagesUrl", item.getImagesUrl()));
                PrefsHelper.put(TuplesKt.to("OssAccessUrlTag", item.getOssAccessUrlTag()));
                PrefsHelper.put(TuplesKt.to("OssAccessUrl", item.getOssAccessUrl()));
                PrefsHelper.put(TuplesKt.to("UserType", item.getUserType()));
                // The teacher row is saved after the preferences; subjectsOf then derives the
                // subject list from the same item.
                TeacherRepository.this.getTeacherDao().insert(item);
                // The homework screen shows one tab per subject the teacher teaches.
                TeacherRepository.this.getSubjectDao().saveAll(subjectsOf(item));
            }
        }.asLiveData();
    }

    public final LiveData<Resource<Object>> verifyPhoneCode(final String phone, final String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        // Although named loadFromDb, this override issues the bindTel request with the saved
        // teacher id.
        return new NetworkResource<Object>() {
            @Override
            protected LiveData<ApiResponse<Object>> loadFromDb() {
                return TeacherRepository.this.getApi().bindTel(PrefsHelper.getTeacherId(), phone, code);
            }
        }.getResult();
    }

    public final LiveData<Resource<Object>> changePassword(final String oldPassword, final String newPassword) {
        Intrinsics.checkNotNullParameter(oldPassword, "old");
        Intrinsics.checkNotNullParameter(newPassword, "pwd");
        return new NetworkResource<Object>() {
            @Override
            protected LiveData<ApiResponse<Object>> loadFromDb() {
                // URLEncoder.encode without a charset uses the platform default and turns "a b&c"
                // into "a+b%26c". Only the two passwords are encoded; the teacher id is sent as
                // stored.
                return TeacherRepository.this.getApi().changePassword(PrefsHelper.getTeacherId(), URLEncoder.encode(oldPassword), URLEncoder.encode(newPassword));
            }
        }.getResult();
    }

    public final LiveData<Resource<Object>> resetPassword(final String account, final String phone, final String pwd) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        return new NetworkResource<Object>() {
            @Override
            protected LiveData<ApiResponse<Object>> loadFromDb() {
                // Only the new password is encoded; account and phone are passed unchanged.
                return TeacherRepository.this.getApi().forgetPassword(account, phone, URLEncoder.encode(pwd));
            }
        }.getResult();
    }

    public final TeacherApi getApi() {
        // All three getters follow the same pattern: an unset field throws instead of returning
        // null.
        TeacherApi result = this.api;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        return result;
    }

    /** The teacher's subjects, each once, in the order of the teacher's classes. */
    private static List<Subject> subjectsOf(Teacher teacher) {
        // Keyed by subjectTypeId with insertion order kept: ids 3, 5, 3 give subjects 3 then 5,
        // and the later entry with id 3 is skipped, name included.
        Map<Integer, Subject> subjects = new LinkedHashMap<>();
        for (SubjectsTeacher subjectsTeacher : teacher.getSubjectsTeacherList()) {
            if (!subjects.containsKey(subjectsTeacher.getSubjectTypeId())) {
                subjects.put(subjectsTeacher.getSubjectTypeId(), new Subject(0, subjectsTeacher.getSubjectTypeId(), subjectsTeacher.getSubjectTypeName()));
            }
        }
        return new ArrayList<>(subjects.values());
    }

    public final SubjectDao getSubjectDao() {
        SubjectDao result = this.subjectDao;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subjectDao");
        }
        return result;
    }

    public final TeacherDao getTeacherDao() {
        TeacherDao result = this.teacherDao;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teacherDao");
        }
        return result;
    }

    public final void requestVerifyCode(final String phone, final int scope) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Fire-and-forget: the request runs synchronously on the io scheduler, the response goes
        // to ErrorConsumer on the main thread, and nothing is returned to the caller.
        AsyncTasks.fromCallable(new Callable<ApiResponse<Object>>() {
            @Override
            public final ApiResponse<Object> call() throws IOException {
                // execute blocks until the response arrives, or throws IOException.
                Response response = TeacherRepository.this.getApi().getVerifyCode(phone, scope).execute();
                Intrinsics.checkNotNullExpressionValue(response, "api.getVerifyCode(phone, scope).execute()");
                return new ApiResponse<Object>(response);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ErrorConsumer.INSTANCE);
    }

    public final LiveData<Resource<Object>> checkVerifyCode(final String phone, final int scope, final String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        // A server check only: nothing is read locally, shouldFetch answers true, and
        // saveCallResult keeps nothing beyond its null check.
        return new NetworkBoundResource<Object, Object>() {
            @Override
            protected LiveData<ApiResponse<Object>> createCall() {
                return TeacherRepository.this.getApi().verifyCode(phone, scope, code);
            }

            @Override
            protected LiveData<Object> loadFromDb() {
                return AppConstants.Companion.empty();
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected void saveCallResult(Object item) {
                Intrinsics.checkNotNullParameter(item, "item");
            }
        }.asLiveData();
    }

}
