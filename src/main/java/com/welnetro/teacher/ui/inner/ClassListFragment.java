/*
 * Lists the teacher's classes with pull-to-refresh and opens a student list for a tapped class.
 * bindViews stores the refresh layout and recycler view; initViews, setupListeners and loadClasses
 * throw UninitializedPropertyAccessException if they run before that. initViews wires the list and
 * starts the first load. loadClasses fetches the class list through TeacherApi asynchronously and
 * feeds the result to the adapter, turning the spinner off on success or failure. A row tap swaps
 * in ClassStudentListFragment with that class's team id on the back stack.
 */
package com.welnetro.teacher.ui.inner;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.inner.entity.ClassItem;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.d;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import retrofit2.Response;
import unnamed.ApiClient;
import unnamed.TeacherApi;
import kotlin.TuplesKt;

public final class ClassListFragment extends BaseFragment {
    /**
     * Built on the first getAdapter call and kept for the fragment's lifetime, so the same adapter
     * is reattached if the view is rebuilt.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(ClassListAdapterFactory.INSTANCE);
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HashMap viewCache;

    private final ClassListAdapter getAdapter() {
        return (ClassListAdapter) this.adapter$delegate.getValue();
    }

    /**
     * Turns the spinner on, builds a TeacherApi from ApiClient's default Retrofit, and queues
     * getClassList with its default arguments. Results arrive later on the callback.
     */
    private final void loadClasses() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            TeacherApi.ApiDefaults.getClassList$default(ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null).create(TeacherApi.class), null, 1, null).enqueue(new ApiCallback<ApiResponse<List<ClassItem>>>() {
                @Override // unnamed.Callback
                public void onResponse(ApiCall<ApiResponse<List<ClassItem>>> apiCall, Response<ApiResponse<List<ClassItem>>> response) {
                    Intrinsics.checkNotNullParameter(apiCall, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Both callbacks stop the spinner, so any finished request clears it.
                    ClassListFragment.refreshLayoutOf(ClassListFragment.this).setRefreshing(false);
                    // Retrofit gives a null body for unsuccessful responses. In that case, or when
                    // data is null, the current list is left unchanged.
                    ApiResponse<List<ClassItem>> body = response.body();
                    if (body != null) {
                        List<ClassItem> classes = body.getData();
                        if (classes != null) {
                            ClassListFragment.adapterOf(ClassListFragment.this).q0(classes);
                        }
                    }
                }

                @Override // unnamed.Callback
                public void onFailure(ApiCall<ApiResponse<List<ClassItem>>> apiCall, Throwable th) {
                    Intrinsics.checkNotNullParameter(apiCall, "call");
                    Intrinsics.checkNotNullParameter(th, "t");
                    // A network failure only stops the spinner and keeps whatever rows were
                    // already shown.
                    ClassListFragment.refreshLayoutOf(ClassListFragment.this).setRefreshing(false);
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // unnamed.BaseFragment
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // unnamed.BaseFragment
    protected void setupListeners() {
        // A tap opens the student list for the class at that position.
        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override // unnamed.BaseQuickAdapter.OnItemClickListener
            public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
                // The parent fragment manager is used so the swap happens in the container that
                // holds this list, the activity's R.id.container.
                FragmentManager fragmentManager = ClassListFragment.this.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
                ClassStudentListFragment classStudentListFragment = new ClassStudentListFragment();
                ClassItem item = ClassListFragment.adapterOf(ClassListFragment.this).getItem(i);
                // The new fragment gets key "id" with the tapped class's team id, or null when
                // there is no item at that position.
                classStudentListFragment.setArguments(d.a(new Pair[]{TuplesKt.to("id", item != null ? Integer.valueOf(item.getTeamId()) : null)}));
                // addToBackStack lets back return to this list instead of leaving the screen.
                fragmentManager.beginTransaction().replace(R.id.container, classStudentListFragment).addToBackStack(null).commit();
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            // Each pull reruns loadClasses; overlapping pulls start separate requests, and each
            // one, when done, updates the list and stops the spinner.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
                public final void onRefresh() {
                    ClassListFragment.refresh(ClassListFragment.this);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
            throw null;
        }
    }

    @Override // unnamed.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_class_list;
    }

    @Override // unnamed.BaseFragment
    protected void initViews(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.addItemDecoration(new DividerItemDecoration(activity, 1));
                    RecyclerView recyclerView3 = this.recyclerView;
                    if (recyclerView3 != null) {
                        recyclerView3.setAdapter(getAdapter());
                        loadClasses();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
        throw null;
    }

    @Override  // unnamed.BaseFragment
    protected void bindViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.refreshLayout)");
        this.refreshLayout = (SwipeRefreshLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) findViewById2;
    }

    /**
     * Static accessors let the anonymous callbacks reach private members: the adapter, the refresh
     * layout (throwing if unbound) and loadClasses.
     */
    public static final ClassListAdapter adapterOf(ClassListFragment classListFragment) {
        return classListFragment.getAdapter();
    }

    public static final SwipeRefreshLayout refreshLayoutOf(ClassListFragment classListFragment) {
        SwipeRefreshLayout swipeRefreshLayout = classListFragment.refreshLayout;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
        throw null;
    }

    public static final void refresh(ClassListFragment classListFragment) {
        classListFragment.loadClasses();
    }
}
