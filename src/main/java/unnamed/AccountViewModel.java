package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.Teacher;

/**
 * The account ViewModel of the current screens (login, main screens, settings, phone
 * verification), over TeacherRepository; the repository is injected before first use.
 */
public final class AccountViewModel extends ViewModel {
    public TeacherRepository repository;

    public final TeacherRepository getRepository() {
        TeacherRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        return repo;
    }

    /**
     * The password is sent as its MD5 hash.
     */
    public final LiveData<Resource<Object>> loginWithPassword(String loginName, String password) {
        Intrinsics.checkNotNullParameter(loginName, "loginName");
        Intrinsics.checkNotNullParameter(password, "password");
        return getRepository().login(loginName, Md5Utils.md5(password));
    }

    /**
     * The teacher saved by the last login; read from the local database only.
     */
    public final LiveData<Resource<Teacher>> loadTeacher(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return getRepository().loadTeacher(id);
    }

    public final LiveData<Resource<Teacher>> getTeacher(String id) {
        return loadTeacher(id);
    }

    public final void sendVerifyCode(String phone, int scope) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        getRepository().requestVerifyCode(phone, scope);
    }

    /**
     * Binds the phone to the logged-in teacher when the code is right.
     */
    public final LiveData<Resource<Object>> checkCode(String phone, String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        return getRepository().verifyPhoneCode(phone, code);
    }

    public final LiveData<Resource<Object>> checkCodeWithScope(String phone, int scope, String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        return getRepository().checkVerifyCode(phone, scope, code);
    }

    public final LiveData<Resource<Object>> changePassword(String oldPassword, String newPassword) {
        return getRepository().changePassword(oldPassword, newPassword);
    }

    public final LiveData<Resource<Object>> resetPassword(String account, String phone, String password) {
        return getRepository().resetPassword(account, phone, password);
    }
}
