/*
 * Keeps one paged list of papers for a report screen. loadPapers resets the filter and then builds
 * papersData with switchMap over the page number. Each new page value makes the repository load
 * that page, using the subject, type and team that were passed in. The repository and filter
 * fields are read each time a page is requested, so a filter set after loadPapers applies to the
 * next page change.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.ui.work.SubjectViewModel;
import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.Papers;

import unnamed.PapersRepository;
import unnamed.ResultTransformer;

public final class ReportPapersViewModel extends ViewModel {
    public PapersRepository repository;
    public LiveData<Resource<PageData<Papers>>> papersData;
    public SubjectViewModel.Filter filter;


    private LoadState state = LoadState.LOADING;
    /**
     * The page number drives papersData, so setting a value here through getPage() asks for that
     * page.
     */
    private final MutableLiveData<Integer> pageLiveData = new MutableLiveData<>();


    public final void setState(LoadState state) {
        this.state = state;
    }

    public final void setFilter(SubjectViewModel.Filter filter) {
        this.filter = filter;
    }

    public final void loadPapers(Integer subjectId, int type, int teamId) {
        // This replaces any filter that was given through setFilter earlier.
        this.filter = new SubjectViewModel.Filter(null, null, null, null, null, null, null, 124, null);
        this.papersData = Transformations.switchMap(pageLiveData, new ResultTransformer<Integer, LiveData<Resource<PageData<Papers>>>>() {
            @Override
            public LiveData<Resource<PageData<Papers>>> apply(Integer page) {
                return repository.loadPapersPage(page, subjectId, filter, type, teamId);
            }
        });
        // Starts the first load at page 1, which reaches the repository once papersData has an
        // active observer.
        pageLiveData.setValue(1);
    }


    public final PapersRepository getRepository() {
        return repository;
    }

    public final SubjectViewModel.Filter getFilter() {
        return filter;
    }

    public final LoadState getState() {
        return state;
    }

    public final MutableLiveData<Integer> getPage() {
        return pageLiveData;
    }

    public final LiveData<Resource<PageData<Papers>>> getPapersData() {
        return papersData;
    }

    /**
     * State is only stored and returned here; callers set it and read it back.
     */
    public enum LoadState {
        LOADING, REFRESH, LOAD_MORE
    }
}
