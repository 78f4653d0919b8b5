/*
 * Shows a paged list of push detail records for the push id passed in the intent, with search,
 * pull-to-refresh and load-more. Each user action first sets WorkListViewModel.loadState and then
 * writes pageTrigger, which drives a new request. Results arrive on myPushDataDetails and go to
 * renderResource, which branches on loadState to choose between the full-page loading, empty and
 * error view, the refresh indicator and the load-more footer. pushList holds the rows on screen.
 * Its items list is handed to the adapter, and every change to it is followed by
 * notifyDataSetChanged.
 */
package com.welnetro.teacher.ui.work

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welnetro.teacher.R
import com.welnetro.teacher.ResourceIds
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.ui.work.SubjectViewModel.Filter
import com.welnetro.teacher.ui.work.WorkListViewModel.LoadType
import com.welnetro.teacher.vo.PageData
import com.welnetro.teacher.vo.Resource
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.PushDetails
import com.welnetro.teacher.widget.PageLoadView
import com.welnetro.teacher.widget.refresh.KRecyclerView
import com.welnetro.teacher.widget.refresh.LoadMoreFooter
import gorden.refresh.KRefreshLayout
import javax.inject.Inject
import unnamed.DistinctList
import unnamed.Logger
import unnamed.PushDetailsAdapter
import com.welnetro.teacher.widget.SpacingItemDecoration

class PushDetailsActivity : BaseActivity() {
    private lateinit var viewModel: WorkListViewModel
    private lateinit var adapter: PushDetailsAdapter
    /**
     * The lambda gives each record's Id to DistinctList. The backing items list is cleared and
     * refilled in place, never replaced, because the adapter was built with that same list.
     */
    private val pushList = DistinctList.create<PushDetails> { it.Id }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var filterModel: SubjectViewModel
    @Inject
    lateinit var filter: Filter
    override fun afterInit() {
        findViewById<Toolbar>(ResourceIds.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(ResourceIds.ivSearch).setOnClickListener {
            val editText = findViewById<EditText>(ResourceIds.edit_search)
            val str = editText.text.toString().trim()
            // The injected filter object is changed in place and then set again on filterLiveData
            // so the observer in initData runs. That observer moves back to LOADING and page 1, so
            // a search shows the full-page loader and replaces the list.
            filter.search = str
            filterModel.filterLiveData.value = filter
        }
        /*
         * 刷新,加载
         */
        findViewById<KRefreshLayout>(ResourceIds.refreshLayout).setKRefreshListener {
            // loadState must be set before pageTrigger, because renderResource reads it when the
            // result arrives to decide how to merge it.
            viewModel.loadState = LoadType.REFRESH
            viewModel.pageTrigger.value = 1
        }
        findViewById<KRecyclerView>(ResourceIds.recyclerView).setLoadMoreListener {
            viewModel.loadState = LoadType.LOAD_MORE
            // The next page number comes from pushList.pageCount rather than from a counter kept
            // here.
            viewModel.pageTrigger.value = pushList.pageCount
        }
    }

    override fun initData(savedIntanceState: Bundle?) {
        /*
         * 数据初始化
         */
        viewModel = ViewModelProvider(this, factory).get(WorkListViewModel::class.java)
        filterModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)
        // If the extra is missing, the push id defaults to 0.
        val pushId = intent.getIntExtra("pushid", 0);
        val paperName = findViewById<TextView>(ResourceIds.tvTitle)
        paperName.text = intent.getStringExtra("paperName")
        viewModel.loadPushDetails(pushId)
        /*
         * View初始化
         */
        val recyclerView = findViewById<KRecyclerView>(ResourceIds.recyclerView)
        recyclerView.addItemDecoration(SpacingItemDecoration(0))
        recyclerView.setLoadMoreView(LoadMoreFooter(this));

        // The title is read back from the TextView. A missing paperName extra sets null text,
        // which the TextView shows as an empty string, so the adapter gets "" instead of null.
        adapter = PushDetailsAdapter(pushId, paperName.text.toString(), pushList.items)

        recyclerView.adapter = adapter
        viewModel.myPushDataDetails.observe(this, Observer {
            it?.run {
                renderResource(it)
            }

        })
        filterModel.filterLiveData.observe(this, Observer { nf ->
            nf?.run {
                viewModel.loadState = LoadType.LOADING
                viewModel.filter = nf
                viewModel.pageTrigger.value = 1
            }
        })
    }

    override fun initView() {
        setContentView(R.layout.activity_push_details)
    }

    private fun renderResource(it: Resource<PageData<PushDetails>>) {
        when (it.status) {
            Status.LOADING -> {
                // Only the first load or a filter load covers the page with the loader. Refresh
                // and load-more have their own indicators.
                if (viewModel.loadState == LoadType.LOADING) {
                    findViewById<PageLoadView>(ResourceIds.pageLoadView).showLoading()
                }
            }
            Status.SUCCESS -> {
                val data = it.data!!
                when (viewModel.loadState) {
                    LoadType.LOADING -> {
                        pushList.items.clear()
                        pushList.addDistinctAtStart(data.dataList)
                        val recyclerView = findViewById<KRecyclerView>(ResourceIds.recyclerView)
                        // This is true while fewer rows are held than the server's dataCount. For
                        // example, 20 loaded of 45 keeps the load-more footer active.
                        val more = pushList.isSmallerThan(data.dataCount)
                        recyclerView.setHasMore(more)
                        recyclerView.setShowMore(more)
                        adapter.notifyDataSetChanged()
                        if (pushList.items.isNullOrEmpty())
                            findViewById<PageLoadView>(ResourceIds.pageLoadView).showEmpty()
                        else {
                            // After the first non-empty page, loadState moves to REFRESH, so later
                            // LOADING statuses no longer hide the content. An empty result stays
                            // in LOADING, so the next result goes through this branch again.
                            viewModel.loadState = LoadType.REFRESH
                            findViewById<PageLoadView>(ResourceIds.pageLoadView).showContent()
                        }
                    }
                    LoadType.REFRESH -> {
                        // The first page replaces the list. hasMore is not recomputed here.
                        findViewById<KRefreshLayout>(ResourceIds.refreshLayout).C(true)
                        pushList.items.clear()
                        pushList.addDistinctAtStart(data.dataList)
                        adapter.notifyDataSetChanged()
                    }
                    LoadType.LOAD_MORE -> {
                        pushList.addDistinctAtEnd(data.dataList)
                        findViewById<KRecyclerView>(ResourceIds.recyclerView).finishLoadMore(pushList.isSmallerThan(data.dataCount))
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            Status.ERROR -> {
                Logger.d(it.message)
                when (viewModel.loadState) {
                    // Retry sets pageTrigger to its current value. LiveData setValue notifies
                    // observers even for an equal value, so the same page is requested again.
                    LoadType.LOADING -> findViewById<PageLoadView>(ResourceIds.pageLoadView).showError { viewModel.pageTrigger.value = viewModel.pageTrigger.value }
                    LoadType.REFRESH -> findViewById<KRefreshLayout>(ResourceIds.refreshLayout).C(false)
                    LoadType.LOAD_MORE -> findViewById<KRecyclerView>(ResourceIds.recyclerView).setLoadMoreState(0)
                }
            }
        }
    }
}
