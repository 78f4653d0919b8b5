/*
 * Holds growth-screen state for GrowUpFragment and related screens: the system config, two
 * classify lists, and teacher data from GrowUpRepository. loadConfig fetches the config, writes it
 * as JSON into aCache under "grow_up_config_json" and then publishes it. Afterwards findGrowUpInfo
 * reads that cached copy back. loadClassifies routes results into one of two LiveData lists by
 * type. The repository field must be injected before any method that uses it.
 */
package com.welnetro.teacher.ui.grow;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welnetro.teacher.app.App;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.GrowUpInfo;
import com.welnetro.teacher.vo.entity.GrowthClassifyInfo;
import com.welnetro.teacher.vo.entity.SystemConfigInfo;
import com.welnetro.teacher.vo.entity.Teacher;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ParameterizedTypeImpl;
import unnamed.f01;
import unnamed.go;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.of0;

public final class GrowUpViewModel extends ViewModel {
   /**
    * Cache obtained once from the application context; readCachedConfig, saveConfig and
    * clearCachedConfig all use the "grow_up_config_json" key.
    */
   private final go aCache;
   public GrowUpRepository repository;
   private final MutableLiveData<SystemConfigInfo> configLiveData;
   private final MutableLiveData<List<GrowthClassifyInfo>> growthTypeList;
   private final MutableLiveData<List<GrowthClassifyInfo>> otherTypeList;

   public static final void callSaveConfig(GrowUpViewModel viewModel, SystemConfigInfo config) {
      viewModel.saveConfig(config);
   }

   public final LiveData<Resource<Teacher>> getTeacher(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      GrowUpRepository repo = this.repository;
      if (repo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("repo");
      }

      return repo.loadTeacher(id);
   }

   private final SystemConfigInfo readCachedConfig() {
      // Reads the cached config string and converts it with of0.i into a SystemConfigInfo.
      String dataStr = this.aCache.d("grow_up_config_json");
      return (SystemConfigInfo)(new of0()).i(dataStr, SystemConfigInfo.class);
   }

   /**
    * Parses the cached config's value as a list of GrowUpInfo and returns the first entry whose
    * type matches; if none matches, get(0) throws IndexOutOfBoundsException.
    */
   public final GrowUpInfo findGrowUpInfo(int type) {
      SystemConfigInfo config = this.readCachedConfig();
      Object parsed = (new of0()).j(config.getValue(), new ParameterizedTypeImpl(List.class, new Class[]{GrowUpInfo.class}));
      Intrinsics.checkNotNullExpressionValue(parsed, "this.fromJson(json, listType)");
      Iterable<?> infos = (ArrayList<?>)parsed;
      List<GrowUpInfo> matches = new ArrayList<>();
      for (Object element : infos) {
         if (((GrowUpInfo)element).getType() == type) {
            matches.add((GrowUpInfo)element);
         }
      }

      return matches.get(0);
   }

   /**
    * Type 0 fills growthTypeList and any other value, e.g. 1 or -1, fills otherTypeList. Errors
    * are only logged, and only when they carry a localized message.
    */
   public final void loadClassifies(final int type) {
      GrowUpRepository repo = this.repository;
      if (repo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("repo");
      }

      repo.fetchGrowthClassifies(type).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a((f01)(new f01() {
         @Override
         public void d(l01 d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void a(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (e.getLocalizedMessage() != null) {
               String message = e.getLocalizedMessage();
               Intrinsics.checkNotNull(message);
               Log.e("getGrowthClassifyList", message);
            }

         }

         @Override
         public void b(Object o) {
            b((ApiResponse)o);
         }

         public void b(ApiResponse<? extends List<GrowthClassifyInfo>> response) {
            Intrinsics.checkNotNullParameter(response, "t");
            MutableLiveData<List<GrowthClassifyInfo>> target;
            if (type == 0) {
               target = GrowUpViewModel.this.getGrowthTypeList();
            } else {
               target = GrowUpViewModel.this.getOtherTypeList();
            }

            target.setValue(response.getData());
         }
      }));
   }

   private final void saveConfig(SystemConfigInfo config) {
      // The key is removed before the new JSON is written, so a failed write cannot leave the
      // previous config in place.
      this.clearCachedConfig();
      this.aCache.f("grow_up_config_json", (new of0()).r(config));
   }

   private final void clearCachedConfig() {
      this.aCache.g("grow_up_config_json");
   }

   public final MutableLiveData<List<GrowthClassifyInfo>> getOtherTypeList() {
      return this.otherTypeList;
   }

   public final MutableLiveData<List<GrowthClassifyInfo>> getGrowthTypeList() {
      return this.growthTypeList;
   }

   public final MutableLiveData<SystemConfigInfo> getConfigLiveData() {
      return this.configLiveData;
   }

   public final void loadConfig() {
      GrowUpRepository repo = this.repository;
      if (repo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("repo");
      }

      repo.fetchGrowUpConfig().d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a((f01)(new f01() {
         @Override
         public void d(l01 d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void a(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (e.getLocalizedMessage() != null) {
               String message = e.getLocalizedMessage();
               Intrinsics.checkNotNull(message);
               Log.e("getGrowUpConfig", message);
            }

         }

         @Override
         public void b(Object o) {
            b((ApiResponse)o);
         }

         public void b(ApiResponse<SystemConfigInfo> response) {
            Intrinsics.checkNotNullParameter(response, "t");
            // The config is cached before configLiveData is set, so observers that go on to call
            // findGrowUpInfo read the new value.
            GrowUpViewModel.callSaveConfig(GrowUpViewModel.this, response.getData());
            GrowUpViewModel.this.getConfigLiveData().setValue(response.getData());
         }
      }));
   }

   public GrowUpViewModel() {
      go cache = go.a(App.Companion.getMContext());
      Intrinsics.checkNotNullExpressionValue(cache, "ACache.get(App.mContext)");
      this.aCache = cache;
      this.configLiveData = new MutableLiveData<>();
      this.growthTypeList = new MutableLiveData<>();
      this.otherTypeList = new MutableLiveData<>();
   }
}
