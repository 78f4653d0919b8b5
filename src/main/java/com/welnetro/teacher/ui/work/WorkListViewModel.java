/*
 * Serves four paged lists from the repository: papers for a subject, pushes, the details of one
 * push task, and pushed papers. Each load method builds its LiveData as a switchMap over the
 * shared pageTrigger, then sets the trigger to 1. The first page is therefore requested once the
 * result is observed, and each later page value queries again. The query reads filter at every
 * trigger, so filter must be assigned before a load, and its current fields apply to the next
 * page. loadState is only stored and returned here.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.MyPushData;
import com.welnetro.teacher.vo.entity.Papers;
import com.welnetro.teacher.vo.entity.PushDetails;
import com.welnetro.teacher.vo.entity.PushPapers;

import unnamed.PapersRepository;
import kotlin.jvm.internal.Intrinsics;
import unnamed.o0;

public final class WorkListViewModel extends ViewModel {
    /**
     * Public so WorkListViewModelInjector can set it; getFilter throws while it is null.
     */
    public SubjectViewModel.Filter filter;
    public LiveData<Resource<PageData<MyPushData>>> myPushData;
    public LiveData<Resource<PageData<PushDetails>>> myPushDataDetails;

    /**
     * Starts as LOADING, and setLoadState rejects null.
     */
    private LoadType loadState = LoadType.LOADING;
    /**
     * All four loads share this trigger, so a new page number re-queries each load that is being
     * observed.
     */
    private final MutableLiveData<Integer> pageTrigger = new MutableLiveData<>();
    public LiveData<Resource<PageData<Papers>>> papersData;
    public LiveData<Resource<PageData<PushPapers>>> pushData;
    public PapersRepository repository;

    public final SubjectViewModel.Filter getFilter() {
        SubjectViewModel.Filter current = this.filter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filter");
        }

        return current;
    }

    public final LiveData<Resource<PageData<MyPushData>>> getMyPushData() {
        LiveData<Resource<PageData<MyPushData>>> data = this.myPushData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myPushData");
        }

        return data;
    }

    public final LiveData<Resource<PageData<PushDetails>>> getMyPushDataDetails() {
        LiveData<Resource<PageData<PushDetails>>> data = this.myPushDataDetails;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myPushDataDetails");
        }

        return data;
    }

    public final MutableLiveData<Integer> getPageTrigger() {
        return this.pageTrigger;
    }

    public final LoadType getLoadState() {
        return this.loadState;
    }

    public final LiveData<Resource<PageData<Papers>>> getPapersData() {
        LiveData<Resource<PageData<Papers>>> data = this.papersData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("papersData");
        }

        return data;
    }

    public final LiveData<Resource<PageData<PushPapers>>> getPushData() {
        LiveData<Resource<PageData<PushPapers>>> data = this.pushData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushData");
        }

        return data;
    }

    public final PapersRepository getRepository() {
        PapersRepository current = this.repository;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        return current;
    }

    /**
     * subjectId may be null and is passed through as given. Calling this again replaces papersData
     * with a new LiveData, and observers of the old one are not moved to it.
     */
    public final void loadPapers(final Integer subjectId) {
        LiveData data = Transformations.switchMap(this.pageTrigger, new o0() {
            @Override
            public Object a(Object value) {
                return this.a((Integer) value);
            }

            public final LiveData<Resource<PageData<Papers>>> a(Integer page) {
                PapersRepository repo = WorkListViewModel.this.getRepository();
                Intrinsics.checkNotNullExpressionValue(page, "page");
                return repo.loadPapers(page, subjectId, WorkListViewModel.this.getFilter());
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMa\u2026ubject, filter)\n        }");
        this.papersData = data;
        // setValue re-emits even when the trigger already holds 1, so every load method starts
        // again from the first page.
        this.pageTrigger.setValue(1);
    }

    public final void loadMyPushData() {
        LiveData data = Transformations.switchMap(this.pageTrigger, new o0() {
            @Override
            public Object a(Object value) {
                return this.a((Integer) value);
            }

            public final LiveData<Resource<PageData<MyPushData>>> a(Integer page) {
                PapersRepository repo = WorkListViewModel.this.getRepository();
                Intrinsics.checkNotNullExpressionValue(page, "page");
                // Only the filter's search and grade-and-class values are sent.
                return repo.loadPushes(page, WorkListViewModel.this.getFilter().getSearch(), WorkListViewModel.this.getFilter().getGradeAndClass());
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMa\u2026.gradeAndClass)\n        }");
        this.myPushData = data;
        this.pageTrigger.setValue(1);
    }

    /**
     * taskId is fixed for the LiveData built here; the page and the filter's search vary with each
     * trigger.
     */
    public final void loadPushDetails(final int taskId) {
        LiveData data = Transformations.switchMap(this.pageTrigger, new o0() {
            @Override
            public Object a(Object value) {
                return this.a((Integer) value);
            }

            public final LiveData<Resource<PageData<PushDetails>>> a(Integer page) {
                PapersRepository repo = WorkListViewModel.this.getRepository();
                int task = taskId;
                Intrinsics.checkNotNullExpressionValue(page, "page");
                return repo.loadPushDetails(task, page, WorkListViewModel.this.getFilter().getSearch());
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMa\u2026 filter.search)\n        }");
        this.myPushDataDetails = data;
        this.pageTrigger.setValue(1);
    }

    public final void loadPushes() {
        LiveData data = Transformations.switchMap(this.pageTrigger, new o0() {
            @Override
            public Object a(Object value) {
                return this.a((Integer) value);
            }

            public final LiveData<Resource<PageData<PushPapers>>> a(Integer page) {
                PapersRepository repo = WorkListViewModel.this.getRepository();
                Intrinsics.checkNotNullExpressionValue(page, "page");
                // Sends the filter's search, grade and term values.
                return repo.loadPushPapers(page, WorkListViewModel.this.getFilter().getSearch(), WorkListViewModel.this.getFilter().getGrade(), WorkListViewModel.this.getFilter().getTerm());
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMa\u2026e, filter.term)\n        }");
        this.pushData = data;
        this.pageTrigger.setValue(1);
    }

    public final void setFilter(SubjectViewModel.Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "<set-?>");
        this.filter = filter;
    }

    public final void setLoadState(LoadType loadState) {
        Intrinsics.checkNotNullParameter(loadState, "<set-?>");
        this.loadState = loadState;
    }

    /**
     * Only stored through setLoadState; nothing in this class branches on it.
     */
    public enum LoadType {
        LOADING,
        REFRESH,
        LOAD_MORE
    }
}
