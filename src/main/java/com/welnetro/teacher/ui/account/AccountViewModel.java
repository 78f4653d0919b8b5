/*
 * Passes account actions from the UI straight to AccountRepository and returns its LiveData
 * results. Each method first null-checks its object arguments, then fails with an
 * uninitialized-property exception if repository has not been assigned, and only then forwards the
 * call. loginWithPassword is the only method that transforms an argument before forwarding it.
 */
package com.welnetro.teacher.ui.account;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.Teacher;

import unnamed.AccountRepository;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Md5Utils;
import kotlin.Unit;

public final class AccountViewModel extends ViewModel {
    /**
     * Must be assigned from outside before any method runs; a null value makes every call throw.
     */
    public AccountRepository repository;

    /**
     * Returns nothing, so the outcome of the SMS request cannot be observed through this method.
     */
    public final void sendSmsCode(String phone, int type) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        AccountRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        repo.sendSmsCode(phone, type);
    }

    public final LiveData<Resource<Unit>> loginWithPassword(String loginName, String password) {
        Intrinsics.checkParameterIsNotNull(loginName, "loginName");
        Intrinsics.checkParameterIsNotNull(password, "password");
        AccountRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        // The password is MD5-hashed here, while loginName is passed unchanged.
        return repo.loginWithPassword(loginName, Md5Utils.md5(password));
    }

    /**
     * schoolId is a primitive, so it has no null check.
     */
    public final LiveData<Resource<Unit>> loginBySmsCode(String phone, int schoolId, String code) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(code, "code");
        AccountRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        return repo.loginBySmsCode(phone, schoolId, code);
    }

    public final LiveData<Resource<Unit>> register(String account, String phone, String pwd) {
        Intrinsics.checkParameterIsNotNull(account, "account");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(pwd, "pwd");
        AccountRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        // pwd is forwarded as given, not hashed as in loginWithPassword.
        return repo.register(account, phone, pwd);
    }

    public final LiveData<Resource<Teacher>> loadTeacher(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        AccountRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        return repo.loadTeacher(id);
    }

    public final LiveData<Resource<Unit>> changePassword(String oldPassword, String newPassword) {
        // The checked names are "old" and "new", and these names appear in the exception message.
        Intrinsics.checkParameterIsNotNull(oldPassword, "old");
        Intrinsics.checkParameterIsNotNull(newPassword, "new");
        AccountRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        // Both passwords go to the repository unhashed.
        return repo.changePassword(oldPassword, newPassword);
    }

    public final LiveData<Resource<Unit>> verifyPhoneCode(String phone, String code) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(code, "code");
        AccountRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        // The LiveData returned by the repository is handed back unchanged for the UI to observe.
        return repo.verifyPhoneCode(phone, code);
    }
}
