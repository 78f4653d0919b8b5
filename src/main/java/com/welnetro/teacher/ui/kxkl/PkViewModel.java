/*
 * Holds the data behind a PK scoring screen. loadPack and loadItems record the pkId, request data
 * through repo and publish the results to totalData and pkItemsData, showing a retry message on
 * failure. That pkId and the current user id form the keys for a local ACache store, where item
 * lists and totals are saved as strings produced by this.gson and read back; any read failure
 * turns into null. A load must run before the cache methods are used, otherwise pkId is still -1
 * and they work on the -1 key. repo is set from outside by PkViewModelInjector.
 */
package com.welnetro.teacher.ui.kxkl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.app.App;
import com.welnetro.teacher.vo.entity.KxklPack;
import com.welnetro.teacher.vo.entity.PkItemInfo;
import com.welnetro.teacher.vo.entity.PkTotal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ACache;
import unnamed.Logger;
import unnamed.ParameterizedTypeImpl;
import unnamed.PrefsHelper;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.of0;

public final class PkViewModel extends ViewModel {
    /**
     * Public so PkViewModelInjector can set it; both load methods throw if it is still null.
     */
    public PkRepository repo;
    private final MutableLiveData<ArrayList<PkItemInfo>> pkItemsData;
    private final MutableLiveData<KxklPack> totalData;
    private final ACache cache;
    /**
     * Starts at -1; it is set by each load call and used in every cache key.
     */
    private int pkId;
    private final of0 gson;

    public final MutableLiveData<ArrayList<PkItemInfo>> getPkItemsData() {
        return this.pkItemsData;
    }

    public final MutableLiveData<KxklPack> getTotalData() {
        return this.totalData;
    }

    public final void loadPack(int pkId, String teacherId) {
        Intrinsics.checkNotNullParameter(teacherId, "teacherId");
        // Recorded before the request starts, so cache calls made while the request is pending
        // already use the new key.
        this.pkId = pkId;
        PkRepository repository = this.repo;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
        }
        // Callback a shows the load-failed message and leaves totalData unchanged, while b
        // publishes getData() of the response. setValue is only allowed on the main thread, so b
        // relies on AndroidSchedulers.mainThread() being passed into the chain.
        repository.fetchPack(pkId, teacherId).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01<ApiResponse<KxklPack>>() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                Logger.show("加载失败，请重试");
            }

            @Override
            public void b(ApiResponse<KxklPack> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                PkViewModel.this.getTotalData().setValue(t.getData());
            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    /**
     * Same flow as loadPack, but for the item list; the result reaches PkItemFragment through
     * pkItemsData.
     */
    public final void loadItems(int pkId) {
        this.pkId = pkId;
        PkRepository repository = this.repo;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
        }

        repository.fetchItems(pkId).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01<ApiResponse<? extends ArrayList<PkItemInfo>>>() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                Logger.show("加载失败，请重试");
            }

            @Override
            public void b(ApiResponse<? extends ArrayList<PkItemInfo>> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                PkViewModel.this.getPkItemsData().setValue(t.getData());
            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    /**
     * Key example: user id "t1" and pkId 12 give "t1_12_item_new". If nothing is stored under the
     * key, checkNotNullExpressionValue throws and the catch returns null. A parse failure, or a
     * result that is not an ArrayList, ends the same way.
     */
    public final ArrayList<PkItemInfo> getCachedItems() {
        ArrayList<PkItemInfo> list = null;
        try {
            ACache cacheStore = this.cache;
            String key = String.format("%s_%d_item_new", Arrays.copyOf(new Object[]{PrefsHelper.getUserId(), Integer.valueOf(this.pkId)}, 2));
            Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(this, *args)");
            String dataStr = cacheStore.getAsString(key);
            of0 parser = this.gson;
            Intrinsics.checkNotNullExpressionValue(dataStr, "dataStr");
            Object result = parser.j(dataStr, new ParameterizedTypeImpl(List.class, new Class[]{PkItemInfo.class}));
            Intrinsics.checkNotNullExpressionValue(result, "this.fromJson(json, listType)");
            list = (ArrayList<PkItemInfo>) result;
        } catch (Exception e) {
            // nothing cached or unreadable cache: treat as no saved items
        }
        return list;
    }

    /**
     * Removes only the item list for the current user and pkId; the entry under the _total key is
     * left in place.
     */
    public final void clearCachedItems() {
        ACache cacheStore = this.cache;
        String key = String.format("%s_%d_item_new", Arrays.copyOf(new Object[]{PrefsHelper.getUserId(), Integer.valueOf(this.pkId)}, 2));
        Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(this, *args)");
        cacheStore.remove(key);
    }

    /**
     * Overwrites any earlier list for this user and pkId; if no load has run yet, the list is
     * written under the -1 key.
     */
    public final void cacheItems(List<PkItemInfo> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ACache cacheStore = this.cache;
        String key = String.format("%s_%d_item_new", Arrays.copyOf(new Object[]{PrefsHelper.getUserId(), Integer.valueOf(this.pkId)}, 2));
        Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(this, *args)");
        cacheStore.put(key, this.gson.r(list));
    }

    /**
     * Reads the _total entry, for example "t1_12_total". Any exception from the lookup or the
     * parse is swallowed and null is returned.
     */
    public final PkTotal getCachedTotal() {
        PkTotal total = null;
        try {
            ACache cacheStore = this.cache;
            String key = String.format("%s_%d_total", Arrays.copyOf(new Object[]{PrefsHelper.getUserId(), Integer.valueOf(this.pkId)}, 2));
            Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(this, *args)");
            String json = cacheStore.getAsString(key);
            total = this.gson.i(json, PkTotal.class);
        } catch (Exception e) {
            // nothing cached or unreadable cache: treat as no saved total
        }
        return total;
    }

    /**
     * Stores the total under the same _total key that getCachedTotal reads; null data is rejected.
     */
    public final void cacheTotal(PkTotal data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ACache cacheStore = this.cache;
        String key = String.format("%s_%d_total", Arrays.copyOf(new Object[]{PrefsHelper.getUserId(), Integer.valueOf(this.pkId)}, 2));
        Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(this, *args)");
        cacheStore.put(key, this.gson.r(data));
    }

    public PkViewModel() {
        this.pkItemsData = new MutableLiveData<>();
        this.totalData = new MutableLiveData<>();
        ACache cacheStore = ACache.get(App.Companion.getMContext());
        Intrinsics.checkNotNullExpressionValue(cacheStore, "ACache.get(App.mContext)");
        this.cache = cacheStore;
        // pkId stays at -1 until loadPack or loadItems sets it.
        this.pkId = -1;
        this.gson = new of0();
    }
}
