/*
 * Shows a list of scoring items in a RecyclerView, lets the teacher score them, and keeps the
 * entered scores in a PkViewModel shared with the host activity. initData wires up the adapter and
 * shows the initial total. It then gets the activity-scoped PkViewModel with the injected
 * viewModelFactory and observes its item LiveData. Each non-null list that arrives goes through
 * bindItems, which sorts it, restores saved scores from the view model's cache and hands it to the
 * adapter. The save button and O0 both write the adapter's current list back through cacheItems,
 * which is what bindItems later reads. viewModelFactory must be set before initData runs.
 */
package com.welnetro.teacher.ui.kxkl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.vo.entity.PkItemInfo;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Logger;
import unnamed.PkItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.wj;

public final class PkItemFragment extends BaseFragment implements PositionListener {

    /**
     * Lazy id-to-View map used by findViewCache; it is created on the first lookup and emptied by
     * clearViewCache.
     */
    private HashMap viewCache;

    /**
     * Empties the view cache after super.F0(), so later lookups search the root from b0() again
     * instead of returning views held from before.
     */
    @Override
    public void F0() {
        super.F0();
        clearViewCache();
    }

    /**
     * Writes the adapter's current list into the view model's cache before delegating, so scores
     * entered without pressing save are still restored by bindItems next time. Throws the Kotlin
     * uninitialized-property exception if initData has not yet set viewModel and adapter.
     */
    @Override
    public void O0() {
        PkViewModel viewModel =
                this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        PkItemAdapter itemAdapter =
                this.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        List<PkItemInfo> list =
                itemAdapter.x();
        Intrinsics.checkNotNullExpressionValue(list, "adapter.data");
        viewModel.cacheItems(list);
        super.O0();
    }

    private PkItemAdapter adapter;
    private PkViewModel viewModel;

    /**
     * Public so PkItemFragmentInjector can assign it; initData throws if it is still null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * findViewCache returns null when b0() has no root, so setOnClickListener would fail if this
     * ran before the view exists.
     */
    @Override
    public void initListener() {
        ((TextView) findViewCache(
                ResourceIds.save_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Saving is only allowed once every item has a score
                if (getAdapter(PkItemFragment.this).getUnscoredCount() > 0)
                {
                    // With, say, 3 items unscored, the message reports 3, and nothing is saved or
                    // hidden.
                    Logger.show("您还有" + getAdapter(PkItemFragment.this).getUnscoredCount() + "项未打分");
                } else {
                    PkViewModel pkViewModel = getViewModel(PkItemFragment.this);
                    PkItemAdapter itemAdapter = getAdapter(PkItemFragment.this);

                    List<PkItemInfo> list = itemAdapter.x();
                    Intrinsics.checkNotNullExpressionValue(list, "adapter.data");
                    // Stored under the current user and pkId key, so it is exactly what
                    // getCachedItems returns to bindItems for this pkId.
                    pkViewModel.cacheItems(list);
                    Logger.show("评分已保存");
                    // The fragment is hidden rather than removed, so its adapter, view model
                    // reference and view cache stay as they are.
                    PkItemFragment.this.N().beginTransaction().hide(PkItemFragment.this).commit();
                }
            }
        });
    }

    /**
     * Order matters here: the adapter is created and attached before the observer is registered,
     * because bindItems dereferences adapter as soon as LiveData delivers a value, which can
     * happen right after observe if the shared view model already holds items.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void initData(Bundle savedInstanceState) {
        int recyclerId = ResourceIds.rv_multi;
        RecyclerView recyclerView = (RecyclerView) this.findViewCache(recyclerId);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_multi");
        FragmentActivity context = this.n();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) this.findViewCache(recyclerId)).addItemDecoration(new SpacingItemDecoration2(30));
        this.adapter = new PkItemAdapter();
        recyclerView = (RecyclerView) this.findViewCache(recyclerId);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_multi");
        PkItemAdapter itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter(itemAdapter);
        itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // The adapter reports back through onPositionSelected, which rewrites the total-score
        // text.
        itemAdapter.setPositionListener(this);
        TextView scoreView = (TextView) this.findViewCache(ResourceIds.total_score_view);
        Intrinsics.checkNotNullExpressionValue(scoreView, "total_score_view");
        StringBuilder sb = new StringBuilder();
        itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // The total is followed by the 分 unit, so a total of 85 is shown as "85分".
        scoreView.setText(sb.append(itemAdapter.getTotalScore()).append('分').toString());
        FragmentActivity activity = this.x1();
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        // Scoped to the activity from x1(), so any code requesting PkViewModel from that activity
        // gets this same instance, along with its pkId and LiveData.
        ViewModel model = new ViewModelProvider(activity, factory).get(PkViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(requir…(PkViewModel::class.java)");
        PkViewModel pkViewModel = (PkViewModel) model;
        this.viewModel = pkViewModel;
        if (pkViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        pkViewModel.getPkItemsData().observe(this, new Observer<ArrayList<PkItemInfo>>() {
            @Override
            public final void onChanged(ArrayList<PkItemInfo> items) {
                // Null values are skipped, so a response whose data is null leaves the current
                // list on screen.
                if (items != null) {
                    PkItemFragment.this.bindItems(items);
                }
            }
        });
    }

    /**
     * Sorts the list in place by PerspectiveOrderComparator and copies userValue from any cached
     * item with the same evaluation criteria perspective id. It also sorts each item's children by
     * ChildOrderComparator, then passes the list to the adapter via q0.
     */
    private final void bindItems(final ArrayList<PkItemInfo> items) {
        CollectionsKt.sortWith(items, new PerspectiveOrderComparator<>());
        PkViewModel pkViewModel = this.viewModel;
        if (pkViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Restore scores that were saved earlier for the same perspective
        ArrayList<PkItemInfo> cachedItems = pkViewModel.getCachedItems();
        for (PkItemInfo item : items) {
            if (cachedItems != null) {
                for (PkItemInfo cachedItem : cachedItems) {
                    // The inner loop does not stop at the first match, so if the cache held two
                    // entries with id 7, the later entry's value wins.
                    if (item.getEvaluationCriteriaPerspectiveId() == cachedItem.getEvaluationCriteriaPerspectiveId()) {
                        item.setUserValue(cachedItem.getUserValue());
                    }
                }
            }
            CollectionsKt.sortWith(item.getItems(), new ChildOrderComparator<>());
        }

        wj itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        itemAdapter.q0(items);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater != null ? inflater.inflate(R.layout.fragment_pk_item, container, false) : null;
    }

    /**
     * Writes the passed integer straight into the total-score view with the 分 suffix, so 12 shows
     * as "12分"; no sum is computed here.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void onPositionSelected(int position) {
        TextView scoreView = (TextView) this.findViewCache(ResourceIds.total_score_view);
        Intrinsics.checkNotNullExpressionValue(scoreView, "total_score_view");
        scoreView.setText(position + "分");
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Searches the root from b0() only on a cache miss. If b0() is null, nothing is stored and
     * null is returned. A null from findViewById is stored but still counts as a miss on the next
     * get, so that call searches again.
     */
    public View findViewCache(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = b0();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Static accessor used by the click listener; it throws the Kotlin uninitialized-property
     * exception while adapter is still null.
     */
    public static final PkItemAdapter getAdapter(PkItemFragment fragment) {
        PkItemAdapter itemAdapter = fragment.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return itemAdapter;
    }

    /**
     * Same contract as getAdapter, for viewModel, which is only set inside initData.
     */
    public static final PkViewModel getViewModel(PkItemFragment fragment) {
        PkViewModel pkViewModel = fragment.viewModel;
        if (pkViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return pkViewModel;
    }
}
