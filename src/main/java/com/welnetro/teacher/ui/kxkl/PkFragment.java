/*
 * Shows a paged, filterable list of PkItem entries with a notice banner above it. initData wires
 * the list, fetches the school, subject and lesson-type options, then requests notices and page 1.
 * Every filter choice, search, pull-to-refresh and bus event 1006 resets pageIndex to 1 before
 * calling loadPkItems, while onLoadMore increments it, so pageIndex plus the four selected filters
 * are the shared state every request reads. Views are looked up through findViewCached, whose
 * cache lives until clearViewCache empties it.
 */
package com.welnetro.teacher.ui.kxkl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.vo.entity.GradeInfo;
import com.welnetro.teacher.vo.entity.LessonType;
import com.welnetro.teacher.vo.entity.NoticeInfo;
import com.welnetro.teacher.vo.entity.NoticeRespInfo;
import com.welnetro.teacher.vo.entity.PkItem;
import com.welnetro.teacher.vo.entity.PkSubjectInfo;
import com.welnetro.teacher.vo.entity.SchoolInfo;
import com.welnetro.teacher.widget.SearchView;
import com.welnetro.teacher.widget.SpacingItemDecoration;
import com.welnetro.teacher.widget.SpinnerPopupWindow;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseQuickAdapter;
import unnamed.BaseViewHolder;
import io.reactivex.disposables.Disposable;
import unnamed.IntentUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.KxklHomeAdapter;
import unnamed.Logger;
import unnamed.Observer;
import unnamed.Pair;
import unnamed.PrefsHelper;
import unnamed.ScoreFormatter;
import unnamed.TeacherApi;
import unnamed.TuplesKt;

public final class PkFragment extends BaseFragment implements BaseQuickAdapter.OnLoadMoreListener {

    /**
     * Assigned from outside through PkFragmentInjector.setApi; every loader dereferences it, so it
     * must be set before initData runs.
     */
    public TeacherApi api;

    /**
     * A null filter is sent to getPushList as 0.
     */
    private PkSubjectInfo selectedSubject;
    private LessonType selectedLessonType;
    private GradeInfo selectedGrade;
    private SchoolInfo selectedSchool;
    /**
     * Spinners are built on the first click of their filter; the option loaders reset them to null
     * so the next click rebuilds from fresh data.
     */
    private SpinnerPopupWindow<GradeInfo> mGradeSpinner;
    private SpinnerPopupWindow<PkSubjectInfo> mSubjectSpinner;
    private SpinnerPopupWindow<LessonType> mLessonTypeSpinner;
    private SpinnerPopupWindow<SchoolInfo> mSchoolSpinner;
    /**
     * Created on first use by findViewCached and emptied by clearViewCache.
     */
    private HashMap<Integer, View> viewCache;
    private final KxklHomeAdapter adapter = new KxklHomeAdapter();
    /**
     * Same list instance is handed to the subject spinner, which also gets a leading entry
     * inserted here when it is built.
     */
    private final List<PkSubjectInfo> subjects =new ArrayList<>();
    private final List<LessonType> lessonTypes =new ArrayList<>();
    private final List<SchoolInfo> schools =new ArrayList<>();
    /**
     * One-based page number: 1 replaces the adapter contents, anything higher appends.
     */
    private int pageIndex = 1;

    /**
     * Fetches notices and shows their titles in the banner, or hides the banner when the call
     * fails or returns nothing.
     */
    private void loadNotices() {
        api.getNoticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<NoticeRespInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getLocalizedMessage() != null) {
                            Log.e("getNoticeList", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onNext(ApiResponse<NoticeRespInfo> t) {
                        // Stops when b0() returns null, the same root findViewCached needs before
                        // it can find the banner.
                        if (b0() == null) {
                            return;
                        }
                        // 0 is View.VISIBLE; titles are collected in the order the server returned
                        // them.
                        if (t.isSuccess() && !t.getData().getDataList().isEmpty()) {
                            TextBannerView textBannerView = (TextBannerView) findViewCached(ResourceIds.textBanner);
                            textBannerView.setVisibility(0);
                            List<String> arrayList = new ArrayList<>();
                            for (NoticeInfo info : t.getData().getDataList()) {
                                arrayList.add(info.getTitle());
                            }
                            ((TextBannerView) findViewCached(ResourceIds.textBanner)).setDatas(arrayList);
                            Drawable d = ContextCompat.getDrawable(requireContext(), R.drawable.ic_notice);
                            ((TextBannerView) findViewCached(ResourceIds.textBanner))
                                    .k(arrayList, d, 18, 3);
                            return;
                        }

                        // Reached on an unsuccessful response or an empty list; 8 is View.GONE, so
                        // the banner takes no space.
                        TextBannerView textBannerView2 = (TextBannerView) findViewCached(ResourceIds.textBanner);
                        textBannerView2.setVisibility(8);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Builds one page request from the current filters, the search text, page size 10 and the
     * stored user id, and only page 1 shows the refresh spinner.
     */
    private void loadPkItems() {
        if (pageIndex == 1) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout);
            swipeRefreshLayout.setRefreshing(true);
        }
        SchoolInfo schoolInfo = selectedSchool;
        // Stays 0 when no grade is selected or the selected grade has a null id, because the
        // Integer is unboxed only when present.
        int grade = 0;
        int schoolId = schoolInfo != null ? schoolInfo.getSchoolId() : 0;
        PkSubjectInfo subjectInfo = selectedSubject;
        int subjectId = subjectInfo != null ? subjectInfo.getId() : 0;
        LessonType lessonType = selectedLessonType;
        int value = lessonType != null ? lessonType.getValue() : 0;

        GradeInfo gradeInfo = selectedGrade;
        if (gradeInfo != null) {
            Integer gradeId = gradeInfo.getId();
            if (gradeId != null) {
                grade = gradeId;
            }
        }
        SearchView searchView = (SearchView) findViewCached(ResourceIds.mSearchView);
        // The search text is read from the view on every request, so search and filters always
        // combine.
        String text = searchView.getText();
        // Captured so callbacks can tell whether pageIndex moved on; e.g. page 3 in flight, user
        // refreshes (pageIndex 1), page 3's result has page 3 != 1 and is ignored.
        final int page = pageIndex;

        api.getPushList(pageIndex, 10, PrefsHelper.getUserId(), 0, schoolId,
                subjectId,
                value,
                grade,
                text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<? extends ArrayList<PkItem>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only a still-current load-more; e.g. page 2 fails, pageIndex
                        // returns to 1 so the next load-more asks for page 2 again.
                        if (page > 1 && page == pageIndex) {
                            pageIndex--;
                        }
                        // Both indicators are stopped on any failure so neither spinner is left
                        // running.
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout);
                        swipeRefreshLayout.setRefreshing(false);
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onNext(ApiResponse<? extends ArrayList<PkItem>> it) {
                        // Results from a superseded request are dropped.
                        if (page != pageIndex) {
                            return;
                        }
                        // First page: stop the pull-to-refresh spinner and replace the list.
                        if (pageIndex == 1) {
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout);
                            swipeRefreshLayout.setRefreshing(false);
                            adapter.setNewData(it.getData());
                        } else {
                            adapter.addData(it.getData());
                            // A page shorter than the page size means there is nothing more to load
                            if (it.getData().size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * On success replaces the school options and drops the spinner; on error the previous list is
     * kept unchanged.
     */
    private void loadSchools() {
        api.getSchoolList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<? extends List<SchoolInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ApiResponse<? extends List<SchoolInfo>> t) {
                        schools.clear();
                        schools.addAll(t.getData());
                        // Clearing removed the leading entry the spinner had inserted, so the
                        // rebuild on next click adds it again exactly once.
                        mSchoolSpinner = null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Same pattern as loadSchools, for the subject options and subject spinner.
     */
    private void loadSubjects() {
        api.getSubjectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<? extends List<PkSubjectInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ApiResponse<? extends List<PkSubjectInfo>> t) {
                        subjects.clear();
                        subjects.addAll(t.getData());
                        mSubjectSpinner = null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Same pattern as loadSchools, for the lesson-type options and spinner.
     */
    private void loadLessonTypes() {
        api.getPeriodTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<? extends List<LessonType>>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ApiResponse<? extends List<LessonType>> t) {
                        lessonTypes.clear();
                        lessonTypes.addAll(t.getData());
                        mLessonTypeSpinner = null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void D0() {
        // Undoes the EventBus registration made in initData, so kxklEnd stops receiving events.
        EventBus.unregisterWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        super.D0();
    }

    @Override
    public void F0() {
        super.F0();
        // Emptied after super so later lookups query b0() again instead of returning stale views.
        clearViewCache();
    }

    @Override
    public void V0() {
        super.V0();
        ((TextBannerView) findViewCached(ResourceIds.textBanner)).n();
    }

    @Override
    public void W0() {
        super.W0();
        ((TextBannerView) findViewCached(ResourceIds.textBanner)).o();
    }

    @Override
    public void clearViewCache() {
        // Null-safe because the cache is created only on the first findViewCached call.
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Attaches every UI handler; each one that reloads sets pageIndex to 1 first so the response
     * replaces the list.
     */
    @Override
    public void initListener() {
        ((TextView) findViewCached(ResourceIds.myLessonEvaluation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Empty pair array means the intent carries no extras.
                Pair[] pairs = new Pair[0];
                PkFragment.this.startActivity(IntentUtils.createIntent(PkFragment.this.n(), MyLessonEvaluationActivity.class, pairs));
            }
        });

        ((SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh always restarts from the first page.
                pageIndex = 1;
                loadPkItems();
            }
        });

        ((TextBannerView) this.findViewCached(ResourceIds.textBanner)).setItemOnClickListener(new com.superluo.textbannerlibrary.a() {
            @Override
            public final void a(String str, int i) {
                Pair[] pairs = new Pair[0];
                PkFragment.this.startActivity(IntentUtils.createIntent(PkFragment.this.n(), NoticeActivity.class, pairs));
            }
        });

        ((TextView) findViewCached(ResourceIds.subjectFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The leading entry is inserted only while building, so repeated clicks reuse the
                // spinner without adding more entries.
                if (mSubjectSpinner == null) {
                    subjects.add(0, new PkSubjectInfo(0, "全部", false));
                    Context context = PkFragment.this.requireContext();
                    mSubjectSpinner = new SpinnerPopupWindow<PkSubjectInfo>(context, subjects);
                    mSubjectSpinner
                            .setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<PkSubjectInfo>() {
                                @Override
                                public void onSelect(PkSubjectInfo info) {
                                    TextView textView = (TextView) PkFragment.this.findViewCached(ResourceIds.subjectFilter);
                                    textView.setText(info.getSpinnerTitle());
                                    // The choice is stored before reloading because loadPkItems
                                    // reads selectedSubject when it builds the request.
                                    selectedSubject = info;
                                    pageIndex = 1;
                                    loadPkItems();
                                }
                            });
                }
                SpinnerPopupWindow subjectSpinner = mSubjectSpinner;
                TextView textView2 = (TextView) PkFragment.this.findViewCached(ResourceIds.subjectFilter);
                // Anchored on the filter label; a second click closes the open popup.
                subjectSpinner.toggle(textView2);
            }
        });

        ((TextView) findViewCached(ResourceIds.gradeFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (mGradeSpinner == null) {
                    Context context = PkFragment.this.requireContext();
                    // Grade options come from ScoreFormatter and get no extra leading entry,
                    // unlike the other three filters.
                    mGradeSpinner = new SpinnerPopupWindow<GradeInfo>(context, ScoreFormatter.INSTANCE.getGrades());
                    mGradeSpinner
                            .setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<GradeInfo>() {
                                @Override
                                public void onSelect(GradeInfo info) {
                                    TextView view = (TextView) PkFragment.this.findViewCached(ResourceIds.gradeFilter);
                                    view.setText(info.getSpinnerTitle());
                                    selectedGrade = info;
                                    pageIndex = 1;
                                    loadPkItems();
                                }
                            });
                }
                SpinnerPopupWindow gradeSpinner = mGradeSpinner;
                TextView textView = (TextView) PkFragment.this.findViewCached(ResourceIds.gradeFilter);
                gradeSpinner.toggle(textView);
            }
        });

        ((TextView) findViewCached(ResourceIds.typeFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same lazy build as the subject spinner, inserting a leading entry into
                // lessonTypes.
                if (mLessonTypeSpinner == null) {
                    lessonTypes.add(0, new LessonType("全部", 0, false));
                    Context context = PkFragment.this.requireContext();
                    mLessonTypeSpinner = new SpinnerPopupWindow<LessonType>(context, lessonTypes);
                    mLessonTypeSpinner
                            .setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<LessonType>() {
                                @Override
                                public void onSelect(LessonType info) {
                                    TextView textView = (TextView) PkFragment.this.findViewCached(ResourceIds.typeFilter);
                                    textView.setText(info.getSpinnerTitle());
                                    selectedLessonType = info;
                                    pageIndex = 1;
                                    loadPkItems();
                                }
                            });
                }
                SpinnerPopupWindow lessonTypeSpinner = mLessonTypeSpinner;
                TextView textView = (TextView) PkFragment.this.findViewCached(ResourceIds.typeFilter);
                lessonTypeSpinner.toggle(textView);
            }
        });

        ((TextView) findViewCached(ResourceIds.schoolFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same lazy build, inserting a leading entry into schools.
                if (mSchoolSpinner == null) {
                    schools.add(0, new SchoolInfo(0, "全部"));
                    Context context = PkFragment.this.requireContext();
                    mSchoolSpinner = new SpinnerPopupWindow<SchoolInfo>(context, schools);
                    mSchoolSpinner
                            .setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<SchoolInfo>() {
                                @Override
                                public void onSelect(SchoolInfo info) {
                                    TextView textView = (TextView) PkFragment.this.findViewCached(ResourceIds.schoolFilter);
                                    textView.setText(info.getSpinnerTitle());
                                    selectedSchool = info;
                                    pageIndex = 1;
                                    loadPkItems();
                                }
                            });
                }
                SpinnerPopupWindow schoolSpinner = mSchoolSpinner;
                TextView textView = (TextView) PkFragment.this.findViewCached(ResourceIds.schoolFilter);
                schoolSpinner.toggle(textView);
            }
        });

        ((ImageView) this.findViewCached(ResourceIds.searchToggle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchView searchView = (SearchView) findViewCached(ResourceIds.mSearchView);
                // Toggles between VISIBLE (0) and GONE (8); hiding does not clear the text, so a
                // hidden query still filters loadPkItems.
                if (searchView.isShown()) {
                    SearchView searchView2 = (SearchView) findViewCached(ResourceIds.mSearchView);
                    searchView2.setVisibility(8);
                } else {
                    SearchView searchView3 = (SearchView) findViewCached(ResourceIds.mSearchView);
                    searchView3.setVisibility(0);
                }
            }
        });

        ((SearchView) this.findViewCached(ResourceIds.mSearchView)).setOnQuerySearchListener(new SearchView.OnQuerySearchListener() {
            @Override
            public final void onQuery(String str) {
                // loadPkItems reads the query from the view itself, so only the page reset is
                // needed here.
                pageIndex = 1;
                loadPkItems();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Registers kxklEnd for bus events; D0 undoes this.
        EventBus.registerWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.recyclerView);
        // Item spacing of 20 is added on top of a vertical linear layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(n()));
        ((RecyclerView) findViewCached(ResourceIds.recyclerView)).addItemDecoration(new SpacingItemDecoration(20));
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ResourceIds.recyclerView);
        recyclerView2.setAdapter(adapter);
        // Load-more is bound to this recycler and calls back into onLoadMore.
        adapter.setOnLoadMoreListener(this, (RecyclerView) findViewCached(ResourceIds.recyclerView));
        // Shown by the adapter whenever the list has no items.
        adapter.setEmptyView(R.layout.empty_layout);
        ((SearchView) findViewCached(ResourceIds.mSearchView)).setTextHint("课例名称");
        // The three option loads run concurrently; a filter opened before its list arrives shows
        // only the leading entry until the loader resets its spinner.
        loadSchools();
        loadLessonTypes();
        loadSubjects();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> quickAdapter, View view, int i) {
                // Null when the position has no item, in which case the click does nothing.
                PkItem item = adapter.getItem(i);
                if (item != null) {
                    // A finished evaluation can no longer be opened
                    if (item.getStatus() == 3) {
                        Logger.toast("该评课已经结束");
                        return;
                    }
                    // The item id is passed under the key "id" to PkDetailsActivity.
                    Pair[] args = new Pair[] {
                            TuplesKt.to("id", item.getId())
                    };
                    PkFragment.this.startActivity(IntentUtils.createIntent(PkFragment.this.n(), PkDetailsActivity.class, args));
                }
            }
        });
        // Requested after the adapter and listeners are attached so the responses have a list and
        // banner to update.
        loadNotices();
        loadPkItems();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        // A null inflater yields no view.
        return layoutInflater != null ? layoutInflater.inflate(R.layout.fragment_pk, parent, false) : null;
    }

    /**
     * Returns the view for an id, querying b0()'s root on a miss; returns null without caching
     * when b0() is null, and a stored null still counts as a miss next time.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = b0();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Bus event 1006 reloads the first page; delivered only while registered, between initData and
     * D0.
     */
    @Subscribe(code = 1006)
    public final void kxklEnd() {
        pageIndex = 1;
        loadPkItems();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onError rolls it back if that page fails.
        pageIndex++;
        loadPkItems();
    }

}
