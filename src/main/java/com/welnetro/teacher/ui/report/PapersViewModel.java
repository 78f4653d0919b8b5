/*
 * Loads pages of Papers for one grade, type and team through PapersRepository, driven by a page
 * number. loadPapers builds papersData as a switchMap over pageTrigger and then sets page 1. Each
 * later value set on pageTrigger starts a new repository load, using the filter held at that
 * moment. The repository must be set through PapersViewModelInjector before the first page is
 * requested.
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
import unnamed.o0;

public final class PapersViewModel extends ViewModel {
  public PapersRepository repository;
  /**
   * Starts as LOADING; this class only stores it for callers.
   */
  private LoadState state;
  /**
   * Page number source: each value set on it starts a load once papersData is observed.
   */
  private final MutableLiveData<Integer> pageTrigger;
  public LiveData<Resource<PageData<Papers>>> papersData;
  public SubjectViewModel.Filter filter;


  public final SubjectViewModel.Filter getFilter() {
    return this.filter;
  }

  public final MutableLiveData<Integer> getPageTrigger() {
    return this.pageTrigger;
  }

  public final LoadState getState() {
    return this.state;
  }

  public final void setState(LoadState state) {
    this.state = state;
  }

  public final PapersRepository getRepository() {
    return this.repository;
  }


  public final void setFilter(SubjectViewModel.Filter filter) {
    this.filter = filter;
  }

  public final LiveData<Resource<PageData<Papers>>> getPapersData() {
    return this.papersData;
  }

  public final void loadPapers(final Integer grade, final int type, final int teamId) {
    // Each call resets the filter to a fresh Filter, dropping anything set earlier through
    // setFilter.
    this.filter = new SubjectViewModel.Filter(null, null, null, null, null,
        null, null, 124, null);
    // switchMap drops the previous page's LiveData when a new page arrives. It only calls the
    // repository while papersData has an active observer.
    LiveData<Resource<PageData<Papers>>> data = Transformations.switchMap(this.pageTrigger,
        new o0<Integer, LiveData<Resource<PageData<Papers>>>>() {
      @Override
      public final LiveData<Resource<PageData<Papers>>> a(Integer page) {
        PapersRepository papersRepository = PapersViewModel.this.getRepository();
        return papersRepository.loadPapersPage(page, grade, PapersViewModel.this.getFilter(),
            type, teamId);
      }
    });
    // Replaced on every call, so observers must subscribe to getPapersData after loadPapers, not
    // before.
    this.papersData = data;
    // setValue must run on the main thread. Page 1 loads as soon as papersData gains an observer.
    this.pageTrigger.setValue(1);
  }

  public PapersViewModel() {
    this.state = LoadState.LOADING;
    this.pageTrigger = new MutableLiveData<>();
  }

  public enum LoadState {
    LOADING,
    REFRESH,
    LOAD_MORE
  }
}
