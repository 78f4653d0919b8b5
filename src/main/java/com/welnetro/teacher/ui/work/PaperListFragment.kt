/*
 * Shows a paged list of pushed papers and reloads it when the filter changes, on pull-to-refresh
 * and on scroll-to-end. initData builds both view models and the adapter, then observes two
 * LiveData streams: a filter change sets LOADING and asks for page 1, while each Resource from
 * pushData goes to handleResource. Every request stores a LoadType in viewModel.loadState before
 * writing pageTrigger. handleResource reads that state to pick the full-page load view, the
 * refresh layout or the load-more footer. The papers list holds the rows and is what the adapter
 * is given.
 */
package com.welnetro.teacher.ui.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseFragment
import com.welnetro.teacher.vo.PageData
import com.welnetro.teacher.vo.Resource
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.PushPapers
import com.welnetro.teacher.widget.refresh.LoadMoreFooter
import kotlinx.android.synthetic.main.fragment_sj.*
import unnamed.DistinctList
import unnamed.IntentUtils
import unnamed.Logger
import com.welnetro.teacher.widget.SpacingItemDecoration

class PaperListFragment : BaseFragment() {

    /**
     * Must be assigned before initData runs, since both ViewModelProvider calls read it and
     * reading an unassigned lateinit throws.
     */
    lateinit var factory : ViewModelProvider.Factory
    private lateinit var viewModel: WorkListViewModel
    private lateinit var filterModel: SubjectViewModel
    private lateinit var adapter: PushPapersAdapter
    /**
     * Reused for every search: the search button overwrites its search, grade and term and posts
     * it again, so it must be assigned before that button is pressed.
     */
    lateinit var filter: SubjectViewModel.Filter
    override fun createView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_sj, container, false)
    }

    /**
     * Rows are keyed by PushPapers.Id, and every change to papers.items is followed by
     * notifyDataSetChanged on the adapter that was given that list.
     */
    private val papers = DistinctList.create(PushPapers::Id)
    /**
     * Chooses what to do from both the resource status and viewModel.loadState; for example a
     * SUCCESS in LOAD_MORE appends at the end, while the same SUCCESS in REFRESH replaces all
     * rows.
     */
    private fun handleResource(resource: Resource<PageData<PushPapers>>) {
        when (resource.status) {
            // A LOADING status during refresh or load-more changes nothing here.
            Status.LOADING ->
                when (viewModel.loadState) {
                    WorkListViewModel.LoadType.LOADING ->
                        pageLoadView.showLoading()
                    else -> {
                    }
                }
            Status.SUCCESS -> {
                val data = resource.data!!
                when (viewModel.loadState) {
                    WorkListViewModel.LoadType.LOADING -> {
                        papers.items.clear()
                        papers.addDistinctAtStart(data.dataList)
                        recyclerView.also {
                            it.setHasMore(papers.isSmallerThan(data.dataCount))
                            it.setShowMore(papers.isSmallerThan(data.dataCount))
                        }
                        adapter.notifyDataSetChanged()
                        // An empty first page shows the empty view and returns before loadState
                        // changes, so the next result is again handled as a first load.
                        if (papers.items.size == 0) {
                            pageLoadView.showEmpty()
                            return
                        }
                        // After a non-empty first load, later results no longer touch pageLoadView
                        // until a filter change sets LOADING again.
                        viewModel.loadState = WorkListViewModel.LoadType.REFRESH
                        pageLoadView.showContent()
                    }
                    WorkListViewModel.LoadType.REFRESH -> {
                        refreshLayout.C(true)
                        papers.items.clear()
                        papers.addDistinctAtStart(data.dataList)
                        adapter.notifyDataSetChanged()
                    }
                    WorkListViewModel.LoadType.LOAD_MORE -> {
                        papers.addDistinctAtEnd(data.dataList)
                        // The footer gets the same size check against dataCount that the first
                        // load used.
                        recyclerView.finishLoadMore(papers.isSmallerThan(data.dataCount))
                        adapter.notifyDataSetChanged()
                    }
                }

            }
            Status.ERROR -> {
                Logger.d(resource.message)
                when (viewModel.loadState) {
                    WorkListViewModel.LoadType.LOADING ->
                        pageLoadView.showError {
                            // Writing the current value back makes LiveData dispatch it again, so
                            // the retry repeats the same page request with loadState still
                            // LOADING.
                            viewModel.pageTrigger.value = viewModel.pageTrigger.value
                        }
                    WorkListViewModel.LoadType.REFRESH ->
                        refreshLayout.C(false)
                    WorkListViewModel.LoadType.LOAD_MORE ->
                        recyclerView.finishLoadMore(true)
                }
            }
        }
    }

    override fun initListener() {
        img_search.setOnClickListener {
            // The text is trimmed, and grade and term come from the last spinner choices, which
            // are null when no listed label is selected.
            filter.search = edit_search.text.toString().trim()
            filter.grade = gradeId
            filter.term = termId
            filterModel.filterLiveData.value = filter
        }
        refreshLayout.setKRefreshListener {
            viewModel.loadState = WorkListViewModel.LoadType.REFRESH
            viewModel.pageTrigger.value = 1
        }
        recyclerView.setLoadMoreListener {
            viewModel.loadState = WorkListViewModel.LoadType.LOAD_MORE
            // The page number comes from papers.getPageCount() and not from a stored counter.
            viewModel.pageTrigger.value = papers.getPageCount()
        }
        btn_my_push.setOnClickListener {
            startActivity(IntentUtils.createIntent(activity, MyPushActivity::class.java, arrayOf()))
        }
        sp_grade.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each listed label sets its fixed id, so the fourth label listed gives 9, and any
            // other item sets gradeId to null.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Map the selected grade label to the grade id used by the filter
                when (sp_grade.selectedItem) {
                    "七年级" -> gradeId = 1
                    "八年级" -> gradeId = 2
                    "九年级" -> gradeId = 3
                    "六年级" -> gradeId = 9
                    else -> gradeId = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        sp_term.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same pattern as the grade spinner: three labels map to 1, 2 and 3, and anything
                // else clears termId.
                when (sp_term.selectedItem) {
                    "上学期" -> termId = 1
                    "下学期" -> termId = 2
                    "全学期" -> termId = 3
                    else -> termId = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel = ViewModelProvider(this, factory)[WorkListViewModel::class.java]
        filterModel = ViewModelProvider(this, factory)[SubjectViewModel::class.java]
        viewModel.loadPushes()
        recyclerView.addItemDecoration(SpacingItemDecoration(0))
        recyclerView.setLoadMoreView(LoadMoreFooter(requireActivity()))
        // handleResource calls adapter.notifyDataSetChanged, so the adapter is created before the
        // observers are registered.
        adapter = PushPapersAdapter(papers.items, this@PaperListFragment)
        recyclerView.setAdapter(adapter)
        viewModel.pushData.observe(this, Observer {
            it?.let(::handleResource)
        })
        filterModel.filterLiveData.observe(this, Observer {
            it?.let {
                // A new filter always restarts at page 1 in LOADING, so the next SUCCESS clears
                // the rows and drives the full-page views.
                viewModel.loadState = WorkListViewModel.LoadType.LOADING
                viewModel.filter = it
                viewModel.pageTrigger.value = 1
            }
        })
    }

    /**
     * Hold the spinner choices until the search button copies them into filter; both start as
     * null.
     */
    private var gradeId: Int? = null
    private var termId: Int? = null
}
