/*
 * Shows one team's students in a pull-to-refresh list and lets the teacher reset a student's
 * password or open a search screen to add students. initViews reads the team id from the
 * arguments, wires the RecyclerView to the lazily built adapter and starts the first load. It then
 * reuses that id for refreshes and for the add button. Both network calls run asynchronously and
 * turn the refresh spinner on before sending and off in their callbacks. Every callback checks
 * getView(), because the view may be gone by the time a reply arrives.
 */
package com.welnetro.teacher.ui.inner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.ui.inner.entity.StudentItem;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import org.jetbrains.anko.BundleKt;

import java.util.HashMap;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.ApiCallback;
import retrofit2.Response;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.Logger;
import unnamed.PrefsHelper;
import unnamed.ApiClient;
import unnamed.TeacherApi;
import kotlin.TuplesKt;

public final class ClassStudentListFragment extends BaseFragment {
    /**
     * Format pattern whose %d is filled with a student id by StudentInfoListener through
     * getTaskUrl.
     */
    private final String taskUrl =
            "https://tasks.school.example/StudentTask/TaskList?studentid=%d";
    /**
     * Built once, on the first getAdapter call, by AdapterProvider; since it is a fragment field,
     * the same adapter outlives view recreation.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new AdapterProvider(this));
    /**
     * Map from view id to View, filled by _$_findCachedViewById, created on the first lookup and
     * cleared when the view is destroyed.
     */
    private HashMap _$_findViewCache;

    /**
     * Static accessors let the listener classes in this package reach private members.
     */
    public static final String getTaskUrl(ClassStudentListFragment fragment) {
        return fragment.taskUrl;
    }

    public static final void requestResetPassword(ClassStudentListFragment fragment, int studentId) {
        fragment.resetPassword(studentId);
    }

    private final StudentAdapter getAdapter() {
        return (StudentAdapter) adapter$delegate.getValue();
    }

    /**
     * Shows the spinner first and hides it in both callbacks, so the initial load and
     * pull-to-refresh share one indicator.
     */
    private final void loadStudentList(int teamId) {
        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout)).setRefreshing(true);
        ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null)
                .create(TeacherApi.class)
                .getTeamStudents(teamId)
                .enqueue(new ApiCallback() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(ApiCall call, Response response) {
                        // The reply can arrive after onDestroyView, when cached lookups return
                        // null and the setRefreshing call below would throw.
                        if (getView() == null) {
                            return;
                        }
                        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout))
                                .setRefreshing(false);

                        ApiResponse<StudentItem> httpResult =
                                (ApiResponse<StudentItem>) response.body();
                        // A null body, which Retrofit gives for non-success codes, or null data
                        // leaves the previous list and count on screen.
                        if (httpResult != null) {
                            StudentItem studentItem = httpResult.getData();
                            if (studentItem != null) {
                                StudentAdapter adapter = getAdapter();
                                // Replaces the adapter's rows with this reply's list, so each
                                // refresh shows only the latest result.
                                adapter.setNewData((studentItem.getStudentList()));
                                TextView tvCount = (TextView) _$_findCachedViewById(ResourceIds.tvCount);
                                // For example, a count of 42 gives the label 班级人数:42人.
                                tvCount.setText(
                                        "班级人数:" + studentItem.getCount() + '人');
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiCall call, Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout))
                                .setRefreshing(false);
                    }
                });
    }

    /**
     * Asks the server to reset one student's password and uses the list's spinner as a busy
     * indicator; the list itself is not reloaded.
     */
    private final void resetPassword(int studentId) {
        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout)).setRefreshing(true);
        ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null)
                .create(TeacherApi.class)
                .resetPassword(studentId)
                .enqueue(new ApiCallback() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(ApiCall call, Response response) {
                        if (getView() != null) {
                            ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout))
                                    .setRefreshing(false);
                        }

                        ApiResponse<Object> httpResult = (ApiResponse<Object>) response.body();
                        if (httpResult != null) {
                            Logger.log(httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ApiCall call, Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout))
                                .setRefreshing(false);
                    }
                });
    }

    /**
     * Emptying the cache keeps a recreated view from being served views that belong to the
     * destroyed one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_student_list;
    }

    @Override
    protected void initViews(Activity activity) {
        // With no arguments, or no "id" entry, teamId stays 0, and 0 is what gets sent to the
        // server.
        Bundle bundle = getArguments();
        int teamId = 0;
        if (bundle != null) {
            teamId = bundle.getInt("id");
        }

        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout))
                .setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView)).addItemDecoration(
                new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView);
        // The adapter is attached before the first load so that the reply's rows land in a list
        // already on screen.
        recyclerView2.setAdapter(getAdapter());
        loadStudentList(teamId);

        // Copied into an effectively final local so the anonymous listeners below can capture it.
        final int finalTeamId = teamId;
        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout)).setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        loadStudentList(finalTeamId);
                    }
                });

        FancyButton btnAdd = (FancyButton) _$_findCachedViewById(ResourceIds.btnAdd);
        // The add button shows only when the stored user type equals "499"; any other value, null
        // included, hides it.
        btnAdd.setVisibility(
                "499".equals(PrefsHelper.getUserType()) ?
                        View.VISIBLE : View.GONE);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentManager fm = getParentFragmentManager();
                Fragment fragment = new SearchStudentFragment();
                fragment.setArguments(
                        BundleKt.bundleOf(
                                TuplesKt.to("teamId", finalTeamId)
                        )
                );
                // Adding to the back stack lets Back return to this list; the search screen
                // receives the same team id under "teamId".
                fm.beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Looks each id up once per view lifetime and returns null while the fragment has no view; a
     * lookup that finds nothing stores null, so it is retried on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            View myView = getView();
            if (myView == null) {
                return null;
            }

            view = myView.findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
