/*
 * Provides four paged lists: papers, pushed papers, your own pushes, and the details of one push.
 * All four share one page LiveData. Each load method rebuilds its list with switchMap over that
 * page and then resets the page to 1. Setting a new page through getPage() re-queries every list
 * that has been built so far and is being observed. The repository and filter fields are read each
 * time a page is requested.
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

public final class PapersViewModel extends ViewModel {
    public LiveData<Resource<PageData<Papers>>> papersData;
    public LiveData<Resource<PageData<PushPapers>>> pushData;
    public LiveData<Resource<PageData<MyPushData>>> myPushData;
    public LiveData<Resource<PageData<PushDetails>>> myPushDataDetails;

    public SubjectViewModel.Filter filter;

    public PapersRepository repository;
    private LoadState state = LoadState.LOADING;
    /**
     * Shared by every list, so changing the page affects each list that has been built.
     */
    private final MutableLiveData<Integer> pageLiveData = new MutableLiveData<>();

    public final void setState(LoadState state) {
        this.state = state;
    }

    public final void setFilter(SubjectViewModel.Filter filter) {
        this.filter = filter;
    }

    public final void loadPapers(Integer subjectId) {
        // The filter may be null here, because it is passed through to the repository as is.
        this.papersData = Transformations.switchMap(pageLiveData, page ->
                repository.loadPapers(page, subjectId, filter)
        );
        // Setting page 1 also reloads any other list already built on this page LiveData.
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

    public final LiveData<Resource<PageData<PushPapers>>> getPushData() {
        return pushData;
    }

    public final void loadPushPapers() {
        // The filter is dereferenced directly, so setFilter must come before a page is requested,
        // or a NullPointerException follows.
        this.pushData = Transformations.switchMap(pageLiveData, page ->
                repository.loadPushPapers(page, filter.getSearch(), filter.getGrade(), filter.getTerm())
        );
        pageLiveData.setValue(1);
    }

    public final LiveData<Resource<PageData<MyPushData>>> getMyPushData() {
        return myPushData;
    }

    public final void loadMyPush() {
        this.myPushData = Transformations.switchMap(pageLiveData, page ->
                repository.loadPushes(page, filter.getSearch(), filter.getGradeAndClass())
        );
        pageLiveData.setValue(1);
    }

    public final void loadPushDetails(int pushId) {
        // pushId is captured when this method is called, so changing pages keeps the same push.
        this.myPushDataDetails = Transformations.switchMap(pageLiveData, page ->
                repository.loadPushDetails(pushId, page, filter.getSearch())
        );
        pageLiveData.setValue(1);
    }

    public final LiveData<Resource<PageData<PushDetails>>> getMyPushDataDetails() {
        return myPushDataDetails;
    }

    public enum LoadState {
        LOADING, REFRESH, LOAD_MORE;
    }

}
