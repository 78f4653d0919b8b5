/*
 * Supplies the data GrowUpViewModel needs: a Teacher read from TeacherDao through
 * NetworkBoundResource, plus TeacherApi streams for growth classifies and the growth config. The
 * api and teacherDao fields are filled by GrowUpRepositoryMembersInjector after construction. Each
 * accessor throws if its field was never injected.
 */
package com.welnetro.teacher.ui.grow;

import androidx.lifecycle.LiveData;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.GrowthClassifyInfo;
import com.welnetro.teacher.vo.entity.SystemConfigInfo;
import com.welnetro.teacher.vo.entity.Teacher;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.NetworkBoundResource;
import unnamed.TeacherApi;
import unnamed.TeacherDao;
import unnamed.e01;
import kotlin.jvm.internal.Intrinsics;

public final class GrowUpRepository {
   public TeacherApi api;
   public TeacherDao teacherDao;

   public final LiveData<Resource<Teacher>> loadTeacher(final String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      // shouldFetch returns false for any data and createCall returns an absent source, so the
      // result is driven by loadById; saveCallResult only matters if a fetch were ever made.
      return (new NetworkBoundResource<Teacher, Teacher>() {
         @Override
         protected LiveData<Teacher> loadFromDb() {
            return GrowUpRepository.this.getTeacherDao().loadById(id);
         }

         @Override
         protected boolean shouldFetch(Teacher data) {
            return false;
         }

         @Override
         protected LiveData<ApiResponse<Teacher>> createCall() {
            return AppConstants.Companion.absent();
         }

         @Override
         protected void saveCallResult(Teacher item) {
            Intrinsics.checkNotNullParameter(item, "item");
            GrowUpRepository.this.getTeacherDao().save(item);
         }
      }).asLiveData();
   }

   /**
    * Returns the unsubscribed stream; GrowUpViewModel.loadClassifies sets its schedulers and
    * subscribes.
    */
   public final e01<ApiResponse<List<GrowthClassifyInfo>>> fetchGrowthClassifies(int type) {
      TeacherApi teacherApi = this.api;
      if (teacherApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      return teacherApi.getGrowthClassifies(type);
   }

   public final e01<ApiResponse<SystemConfigInfo>> fetchGrowUpConfig() {
      TeacherApi teacherApi = this.api;
      if (teacherApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      // The config is always requested under the fixed key "growthTeacherType".
      return teacherApi.getGrowthSetting("growthTeacherType");
   }

   /**
    * Throws instead of returning null when teacherDao was never injected.
    */
   public final TeacherDao getTeacherDao() {
      TeacherDao dao = this.teacherDao;
      if (dao == null) {
         Intrinsics.throwUninitializedPropertyAccessException("teacherDao");
      }

      return dao;
   }
}
