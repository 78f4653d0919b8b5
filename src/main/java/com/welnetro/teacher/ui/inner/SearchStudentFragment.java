package com.welnetro.teacher.ui.inner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.ui.inner.entity.Student;
import com.welnetro.teacher.ui.inner.entity.StudentItem;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import java.util.Collection;
import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.Logger;
import unnamed.ApiClient;
import unnamed.TeacherApi;
import unnamed.a51;
import unnamed.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import unnamed.ApiCall;
import unnamed.z41;

/**
 * Fragment that searches students by text and sends the checked ones, with the team id from the
 * "teamId" argument, to addStudent. The refresh spinner only shows request progress; users cannot
 * pull to refresh.
 */
public final class SearchStudentFragment extends BaseFragment {
    private HashMap _$_findViewCache;
    /**
     * The adapter is built by StudentAdapterFactory through this delegate. Always read it through
     * getStudentAdapter.
     */
    private final z41 studentAdapter$delegate = a51.a(StudentAdapterFactory.INSTANCE);
    /**
     * Stays 0 when the fragment has no arguments or no "teamId" key, and 0 is still sent.
     */
    private int teamId;

    /**
     * Sends the comma-joined ids to the team. The spinner is switched on here and off in both
     * callbacks, so any new exit path must also clear it. Success is only logged; the list is not
     * reloaded.
     */
    private final void assignStudents(final String str) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
        swipeRefreshLayout.setRefreshing(true);
        ApiClient.Companion companion = ApiClient.Companion;
        TeacherApi.ApiDefaults.addStudent$default(ApiClient.getRetrofit$default(companion.getInstance(), null, null, 3, null).create(TeacherApi.class), str, this.teamId, false, 4, null).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) SearchStudentFragment.this._$_findCachedViewById(ResourceIds.refreshLayout);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(ApiCall call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) SearchStudentFragment.this._$_findCachedViewById(ResourceIds.refreshLayout);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null body is skipped and only stops the spinner.
                ApiResponse apiResponse = (ApiResponse) response.body();
                if (apiResponse != null) {
                    Logger.log(apiResponse.getMessage());
                }
            }
        });
    }

    private final StudentSelectorAdapter getStudentAdapter() {
        return (StudentSelectorAdapter) this.studentAdapter$delegate.getValue();
    }

    /**
     * Searches with the raw text. Results reach the adapter only when both the body and its data
     * are present; otherwise the current list stays as it was.
     */
    private final void searchStudents(String str) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
        swipeRefreshLayout.setRefreshing(true);
        ApiClient.Companion companion = ApiClient.Companion;
        ApiClient.getRetrofit$default(companion.getInstance(), null, null, 3, null).create(TeacherApi.class).searchStudent(str).enqueue(new ApiCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(ApiCall apiCall, Response response) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) SearchStudentFragment.this._$_findCachedViewById(ResourceIds.refreshLayout);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                ApiResponse apiResponse = (ApiResponse) response.body();
                if (apiResponse != null) {
                    StudentItem studentItem = (StudentItem) apiResponse.getData();
                    if (studentItem != null) {
                        SearchStudentFragment.this.getStudentAdapter().q0(studentItem.getStudentList());
                    }
                }
            }

            @Override
            public void onFailure(ApiCall apiCall, Throwable th) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) SearchStudentFragment.this._$_findCachedViewById(ResourceIds.refreshLayout);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop cached views so a recreated view hierarchy is not served views from the destroyed
        // one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void initListeners() {
        ((EditText) _$_findCachedViewById(ResourceIds.searchEditText)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is the IME "search" action
                if (i == 3) {
                    SearchStudentFragment searchStudentFragment = SearchStudentFragment.this;
                    Intrinsics.checkNotNullExpressionValue(textView, "view");
                    // The text is sent as typed, so an empty query is sent too.
                    searchStudentFragment.searchStudents(textView.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the IME's default handling
                // still runs.
                return false;
            }
        });
        ((FancyButton) _$_findCachedViewById(ResourceIds.confirmButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Join the ids of all checked students with commas
                StringBuilder sb = new StringBuilder();
                Collection<Student> students = SearchStudentFragment.this.getStudentAdapter().x();
                Intrinsics.checkNotNullExpressionValue(students, "studentAdapter.data");
                int size = students.size();
                for (int i = 0; i < size; i++) {
                    StudentSelectorAdapter studentAdapter = SearchStudentFragment.this.getStudentAdapter();
                    Student student = studentAdapter.F(i);
                    if (student == null) {
                        // A missing item ends the whole click, so nothing is sent, not even ids
                        // gathered so far.
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(student, "studentAdapter.getItem(i…return@setOnClickListener");
                    if (student.isChecked()) {
                        sb.append(student.getStudentId());
                        sb.append(",");
                    }
                }
                // Trims the trailing comma. For example, ids 12 and 34 build "12,34," and become
                // "12,34". An empty builder is left alone.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                SearchStudentFragment searchStudentFragment = SearchStudentFragment.this;
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "stringBuilder.toString()");
                // With no student checked, this still sends an empty id string.
                searchStudentFragment.assignStudents(sb2);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_student;
    }

    @Override
    protected void initViews(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Bundle arguments = getArguments();
        // Bundle.getInt also returns 0 when the key is missing.
        this.teamId = arguments != null ? arguments.getInt("teamId") : 0;
        ((SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout)).setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView)).addItemDecoration(new DividerItemDecoration(activity, 1));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ResourceIds.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
        // The swipe gesture is disabled; the spinner is only driven by the two requests.
        swipeRefreshLayout.setEnabled(false);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(getStudentAdapter());
    }

    /**
     * Returns null when the fragment has no view yet or any more. A null lookup result is stored,
     * but it fails the cache check, so the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
