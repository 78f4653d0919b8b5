/*
 * Shows a paged, pull-to-refresh list of growth records and lets the user add, edit, open or
 * delete them. initData registers on the EventBus, obtains GrowUpViewModel and asks it for the
 * system config. The config observer sets configSynced and loads page 1. Swipe refresh, the 1007
 * event, a successful delete and w() all load through loadGrowthList, with pageNumber as the
 * shared page cursor. Page 1 replaces the adapter's data and later pages append to it, while every
 * view is fetched through findCachedView.
 */
package com.welnetro.teacher.ui.grow;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.entity.GrowUpInfo;
import com.welnetro.teacher.vo.entity.GrowthInfo;
import com.welnetro.teacher.vo.entity.SystemConfigInfo;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.GrowthListAdapter;
import unnamed.Logger;
import unnamed.TeacherApi;
import unnamed.e51;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.i51;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.of0;
import unnamed.qz0;
import unnamed.wj;
import unnamed.yj;

public final class GrowUpFragment extends BaseFragment implements wj.k {
   public TeacherApi api;
   public ViewModelProvider.Factory viewModelFactory;
   /**
    * Stays false until the first config emission arrives; until then a swipe refresh retries the
    * config fetch instead of loading the list.
    */
   private boolean configSynced;
   private GrowUpViewModel viewModel;
   /**
    * Maps a view id to its View; findCachedView creates it on first use and clearViewCache empties
    * it.
    */
   private HashMap viewCache7;

   private final String tag;

   private final GrowthListAdapter adapter;

   /**
    * One-based page requested by the next loadGrowthList call; refresh paths reset it to 1, w()
    * raises it and a failed later page lowers it again.
    */
   private int pageNumber;

   // Static accessors used by the anonymous callbacks below.
   public static final void callDeleteGrowth(GrowUpFragment fragment, int id) {
      fragment.deleteGrowth(id);
   }

   public static final void callShowDeleteDialog(GrowUpFragment fragment, int id) {
      fragment.showDeleteDialog(id);
   }

   public static final void callLoadList(GrowUpFragment fragment) {
      fragment.loadGrowthList();
   }

   public static final boolean isConfigSynced(GrowUpFragment fragment) {
      return fragment.configSynced;
   }

   public static final GrowthListAdapter getAdapter(GrowUpFragment fragment) {
      return fragment.adapter;
   }

   public static final String getTag(GrowUpFragment fragment) {
      return fragment.tag;
   }

   public static final int getPageNumber(GrowUpFragment fragment) {
      return fragment.pageNumber;
   }

   public static final void setPageNumber(GrowUpFragment fragment, int pageNumber) {
      fragment.pageNumber = pageNumber;
   }

   /**
    * Throws if initData has not yet assigned viewModel.
    */
   public static final GrowUpViewModel getViewModel(GrowUpFragment fragment) {
      GrowUpViewModel viewModel = fragment.viewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      return viewModel;
   }

   public static final void setConfigSynced(GrowUpFragment fragment, boolean configSynced) {
      fragment.configSynced = configSynced;
   }

   public GrowUpFragment() {
      this.tag = "GrowUpFragment";
      this.adapter = new GrowthListAdapter();
      this.pageNumber = 1;
   }

   /**
    * Runs for EventBus code 1007, which only arrives between the registration in initData and the
    * unregistration in F0; it reloads from the first page.
    */
   @Subscribe(
      code = 1007
   )
   public final void refreshAwardsList() {
      this.pageNumber = 1;
      loadGrowthList();
   }

   /**
    * Advances the cursor and loads the next page; e.g. with page 2 shown, this requests page 3.
    */
   @Override
   public void w() {
      ++this.pageNumber;
      loadGrowthList();
   }

   /**
    * A successful delete refetches from page 1 instead of removing the row locally; a non-success
    * response shows its message, and an error is only logged under the fragment tag.
    */
   private final void deleteGrowth(int id) {
      TeacherApi teacherApi = this.api;
      if (teacherApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      teacherApi.deleteGrowth(id).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01<ApiResponse<? extends Object>>() {
         @Override
         public void d(l01 d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void a(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            Logger.show("删除失败");
            Log.i(GrowUpFragment.getTag(GrowUpFragment.this), "删除失败 ---------->" + e.getMessage());
         }

         @Override
         public void b(ApiResponse<? extends Object> response) {
            Intrinsics.checkNotNullParameter(response, "t");
            if (response.isSuccess()) {
               GrowUpFragment.setPageNumber(GrowUpFragment.this, 1);
               GrowUpFragment.callLoadList(GrowUpFragment.this);
            } else {
               Logger.show(response.getMessage());
            }

         }
      });
   }

   /**
    * Only a positive button is set; confirming calls deleteGrowth with the captured id, and
    * dismissing does nothing.
    */
   private final void showDeleteDialog(final int id) {
      (new AlertDialog.Builder(z1())).setTitle((CharSequence)"提示").setMessage((CharSequence)"是否删除该申请奖项").setPositiveButton("确定", (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            GrowUpFragment.callDeleteGrowth(GrowUpFragment.this, id);
         }
      })).create().show();
   }

   private final void loadGrowthList() {
      // Only page 1 turns the spinner on, so loading a later page leaves the pull-to-refresh
      // indicator untouched.
      if (this.pageNumber == 1) {
         SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findCachedView(ResourceIds.refresh_layout);
         Intrinsics.checkNotNullExpressionValue(refreshLayout, "refresh_layout");
         refreshLayout.setRefreshing(true);
      }

      TeacherApi teacherApi = this.api;
      if (teacherApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      // Requests the page held in pageNumber; the call is subscribed on the io scheduler and its
      // results arrive on the main thread, which is why the callbacks below may touch views.
      TeacherApi.ApiDefaults.getAwardsList$default(teacherApi, this.pageNumber, 0, (String)null, 6, (Object)null).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a((f01)(new f01() {
         @Override
         public void d(l01 d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         // A failure on any page stops the spinner and calls V() on the adapter; a failed later
         // page steps pageNumber back so the same page is requested again.
         @Override
         public void a(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // The step back runs before the b0() check, so it applies even when the handler
            // returns early; e.g. page 3 failing leaves pageNumber at 2, and the next w() asks for
            // 3 again.
            if (GrowUpFragment.getPageNumber(GrowUpFragment.this) > 1) {
               GrowUpFragment.setPageNumber(GrowUpFragment.this, GrowUpFragment.getPageNumber(GrowUpFragment.this) - 1);
            }
            // Returning when b0() is null keeps the handler away from the view lookups and adapter
            // calls below.
            if (GrowUpFragment.this.b0() == null) {
               return;
            }
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)GrowUpFragment.this.findCachedView(ResourceIds.refresh_layout);
            Intrinsics.checkNotNullExpressionValue(refreshLayout, "refresh_layout");
            refreshLayout.setRefreshing(false);
            GrowUpFragment.getAdapter(GrowUpFragment.this).V();
         }

         @Override
         public void b(Object o) {
            // Forwards to the typed overload with a cast; a value that is not an ApiResponse would
            // throw ClassCastException here.
            b((ApiResponse)o);
         }

         public void b(ApiResponse<PageData<GrowthInfo>> response) {
            Intrinsics.checkNotNullParameter(response, "t");
            if (GrowUpFragment.this.b0() == null) {
               return;
            }
            List<GrowthInfo> items = response.getData().getDataList();
            // On page 1 the spinner stops, q0 replaces the adapter's items and v() is called on
            // it.
            if (GrowUpFragment.getPageNumber(GrowUpFragment.this) == 1) {
               SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)GrowUpFragment.this.findCachedView(ResourceIds.refresh_layout);
               Intrinsics.checkNotNullExpressionValue(refreshLayout, "refresh_layout");
               refreshLayout.setRefreshing(false);
               GrowUpFragment.getAdapter(GrowUpFragment.this).q0(items);
               GrowUpFragment.getAdapter(GrowUpFragment.this).v();
            } else {
               // A later page with fewer than 10 items calls W(), otherwise V(); e.g. 7 items call
               // W() and 10 call V(), and either way j then appends the items.
               if (items.size() < 10) {
                  GrowUpFragment.getAdapter(GrowUpFragment.this).W();
               } else {
                  GrowUpFragment.getAdapter(GrowUpFragment.this).V();
               }

               GrowthListAdapter listAdapter = GrowUpFragment.getAdapter(GrowUpFragment.this);
               listAdapter.j(items);
            }

         }
      }));
   }

   @Override
   public void F0() {
      // Unregisters from the EventBus before super.F0 and clearViewCache, so no 1007 event reaches
      // this fragment afterwards.
      EventBus.unregisterWithDefaults(EventBus.INSTANCE, this, null, 2, (Object)null);
      super.F0();
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache7;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void initListener() {
      ((SwipeRefreshLayout)this.findCachedView(ResourceIds.refresh_layout)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            // Before any config has arrived, a refresh asks for the config again; the observer set
            // up in initData then loads page 1 once it succeeds.
            if (GrowUpFragment.isConfigSynced(GrowUpFragment.this)) {
               GrowUpFragment.setPageNumber(GrowUpFragment.this, 1);
               GrowUpFragment.callLoadList(GrowUpFragment.this);
            } else {
               GrowUpFragment.getViewModel(GrowUpFragment.this).loadConfig();
            }

         }
      }));
      ((Button)this.findCachedView(ResourceIds.add_button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            GrowUpFragment fragment = GrowUpFragment.this;
            e51[] pairs = new e51[0];
            // The add button starts SelectGrowTypeActivity with no extras.
            fragment.S1(qz0.a(fragment.n(), SelectGrowTypeActivity.class, pairs));
         }
      }));
      this.adapter.r0((wj.h)(new wj.h() {
         @Override
         public final void a(wj<Object, yj> listAdapter, View view, int position) {
            // The row's GrowthInfo is taken from the adapter's x() at the clicked position.
            final GrowthInfo growthInfo = (GrowthInfo)GrowUpFragment.getAdapter(GrowUpFragment.this).x().get(position);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            switch(view.getId()) {
            case R.id.delete_button:
               GrowUpFragment.callShowDeleteDialog(GrowUpFragment.this, growthInfo.getId());
               break;
            case R.id.edit_button:
               // Edit looks up the config entry whose type equals the item's classify id;
               // findGrowUpInfo reads the cached config, so this needs a config saved earlier by
               // loadConfig.
               GrowUpInfo growUpInfo = GrowUpFragment.getViewModel(GrowUpFragment.this).findGrowUpInfo(growthInfo.getGrowthClassifyId());
               GrowUpFragment fragment = GrowUpFragment.this;
               e51[] pairs = new e51[]{i51.a("id", growthInfo.getId()), i51.a("configInfo", (new of0()).r(growUpInfo)), i51.a("classifyParentName", growthInfo.getGrowthClassifyParentName())};
               fragment.S1(qz0.a(fragment.n(), AddGrowthActivity.class, pairs));
            }

         }
      }));
      this.adapter.t0((wj.i)(new wj.i() {
         @Override
         public final void a(wj<Object, yj> listAdapter, View view, int position) {
            // Tapping the row itself opens GrowthDetailsActivity with only the item id.
            GrowthInfo growthInfo = (GrowthInfo)GrowUpFragment.getAdapter(GrowUpFragment.this).x().get(position);
            GrowUpFragment fragment = GrowUpFragment.this;
            e51[] pairs = new e51[]{i51.a("id", growthInfo.getId())};
            fragment.S1(qz0.a(fragment.n(), GrowthDetailsActivity.class, pairs));
         }
      }));
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      // Registration lets refreshAwardsList receive code 1007; F0 reverses it.
      EventBus.registerWithDefaults(EventBus.INSTANCE, this, null, 2, (Object)null);
      ViewModelProvider.Factory factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("factory");
      }

      // The ViewModel is built from x1() and the injected factory; this throws if the factory was
      // never injected.
      ViewModelProvider provider = new ViewModelProvider(this.x1(), factory);
      ViewModel created = provider.get(GrowUpViewModel.class);
      Intrinsics.checkNotNullExpressionValue(created, "ViewModelProvider(requir\u2026wUpViewModel::class.java)");
      this.viewModel = (GrowUpViewModel)created;
      GrowUpViewModel observedViewModel = this.viewModel;
      if (observedViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      // Each config emission marks the config as synced and reloads page 1, so the first list load
      // waits for the config.
      observedViewModel.getConfigLiveData().observe(this, new Observer<SystemConfigInfo>() {
         @Override
         public final void onChanged(SystemConfigInfo info) {
            Log.i(GrowUpFragment.getTag(GrowUpFragment.this), "同步系统配置成功");
            String value = info.getValue();
            Log.i(GrowUpFragment.getTag(GrowUpFragment.this), value);
            GrowUpFragment.setConfigSynced(GrowUpFragment.this, true);
            GrowUpFragment.setPageNumber(GrowUpFragment.this, 1);
            GrowUpFragment.callLoadList(GrowUpFragment.this);
         }
      });
      GrowUpViewModel requestViewModel = this.viewModel;
      if (requestViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      // Starts the config fetch; the list appears only after it succeeds, through the observer
      // above.
      requestViewModel.loadConfig();
      ((SwipeRefreshLayout)this.findCachedView(ResourceIds.refresh_layout)).setColorSchemeColors(ContextCompat.getColor(this.z1(), R.color.colorPrimary));
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.growth_recycler_view);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "growth_recycler_view");
      recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
      ((RecyclerView)this.findCachedView(ResourceIds.growth_recycler_view)).addItemDecoration(new SpacingItemDecoration2(20));
      // The adapter gets empty_layout for the recycler view, and v0 receives this fragment, which
      // implements wj.k and so provides w().
      this.adapter.h0(R.layout.empty_layout, (RecyclerView)this.findCachedView(ResourceIds.growth_recycler_view));
      this.adapter.v0(this, (RecyclerView)this.findCachedView(ResourceIds.growth_recycler_view));
   }

   @Override
   public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Returns null when no inflater is given.
      return inflater != null ? inflater.inflate(R.layout.fragment_grow_up, container, false) : null;
   }

   // Looks a view up in the fragment's root view once and caches it by id.
   public View findCachedView(int viewId) {
      if (this.viewCache7 == null) {
         this.viewCache7 = new HashMap();
      }

      HashMap cache = this.viewCache7;
      View view;
      // On a miss the lookup goes through b0() and the result is stored even when findViewById
      // returns null, so a null entry is looked up again next time; when b0() is null nothing is
      // stored and null is returned.
      if ((view = (View)cache.get(viewId)) == null) {
         view = this.b0();
         if (view != null) {
            view = view.findViewById(viewId);
            cache = this.viewCache7;
            cache.put(viewId, view);
         } else {
            view = null;
         }
      }

      return view;
   }
}
