/*
 * Forwards evaluation-detail and class-period-item requests to TeacherApi and returns the e01
 * results unchanged for PkViewModel to subscribe to. api is public and set by
 * PkRepositoryInjector. Either fetch throws the Kotlin uninitialized-property exception if api is
 * still null.
 */
package com.welnetro.teacher.ui.kxkl;

import com.welnetro.teacher.vo.entity.KxklPack;
import com.welnetro.teacher.vo.entity.PkItemInfo;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.TeacherApi;
import unnamed.e01;
import kotlin.jvm.internal.Intrinsics;

public final class PkRepository {
    public TeacherApi api;

    public final e01<ApiResponse<KxklPack>> fetchPack(int id, String teacherId) {
        // A null teacherId is rejected before the API is touched.
        Intrinsics.checkNotNullParameter(teacherId, "teacherId");
        TeacherApi teacherApi = this.api;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        return teacherApi.getEvaluationDetail(id, teacherId);
    }

    public final e01<ApiResponse<ArrayList<PkItemInfo>>> fetchItems(int id) {
        TeacherApi teacherApi = this.api;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        return teacherApi.getClassPeriodItems(id);
    }
}
