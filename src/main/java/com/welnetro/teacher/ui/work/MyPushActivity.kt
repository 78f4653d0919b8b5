/*
 * Shows a paged list of the teacher's pushed items, with a keyword, grade and class filter,
 * pull-to-refresh and load-more. Each UI event first sets WorkListViewModel.loadState and then
 * posts a page number to pageTrigger. Results arrive on myPushData and go to handlePageResult,
 * which chooses the list update from that load type. Search posts a filter through
 * SubjectViewModel.filterLiveData, and its observer restarts at page 1 in LOADING mode. Picking a
 * grade fetches the schools and then that grade's class teams to refill the class spinner.
 */
package com.welnetro.teacher.ui.work

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.ui.work.WorkListViewModel.LoadType
import com.welnetro.teacher.vo.PageData
import com.welnetro.teacher.vo.Resource
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.MyPushData
import com.welnetro.teacher.widget.refresh.LoadMoreFooter
import kotlinx.android.synthetic.main.activity_my_push.*
import unnamed.DistinctList
import unnamed.Logger
import unnamed.PaperAdapter
import com.welnetro.teacher.widget.SpacingItemDecoration
import unnamed.TeacherApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.l01

class MyPushActivity: BaseActivity() {
    /**
     * factory, filter and api are never assigned here. Each must be set before its first use
     * (factory in initData, filter on search, api in reloadClasses), or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory
    lateinit var filter: SubjectViewModel.Filter
    lateinit var api: TeacherApi
    private lateinit var viewModel: WorkListViewModel
    private lateinit var adapter: PaperAdapter
    private lateinit var filterModel: SubjectViewModel
    private var gradeId: Int? = null
    private var gradeName = ""
    private var className = ""
    private val classNames = arrayListOf<String>()
    private val subscriptions = arrayListOf<l01>()

    private val pageList: DistinctList<MyPushData> = DistinctList.create { it.Id }
    /**
     * Lazy so the Activity context exists when it is built. ArrayAdapter is backed by classNames,
     * so clear and addAll edit that same list.
     */
    private val classAdapter by lazy {
        object : ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, classNames) {}
    }

    override fun afterInit() {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        searchButton.setOnClickListener {
            filter.search = edit_search.text.toString().trim()
            // Grade and class names are joined with no separator. An empty class leaves the grade
            // name alone, and with no grade the value is an empty string.
            filter.setGradeAndClass(gradeName + className)
            // Posting here runs the filterLiveData observer in initData, which resets to LOADING
            // and page 1.
            filterModel.filterLiveData.value = filter
        }
        refresh.setKRefreshListener {
            // REFRESH must be set before page 1 is posted, so the result replaces the list rather
            // than appending to it.
            viewModel.loadState = LoadType.REFRESH
            viewModel.pageTrigger.value = 1
        }

        recyclerView.setLoadMoreListener {
            viewModel.loadState = LoadType.LOAD_MORE
            // Posts pageList.pageCount to pageTrigger. LOAD_MORE makes the result append to the
            // list.
            viewModel.pageTrigger.value = pageList.pageCount
        }

        sp_grade.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The four listed labels map to ids 9, 1, 2 and 3. Any other entry gives null.
                val gid = when (sp_grade.selectedItem) {
                    "六年级" -> 9
                    "七年级" -> 1
                    "八年级" -> 2
                    "九年级" -> 3
                    else -> null
                }
                // Unmatched entries clear the grade and class; reloadClasses then cancels pending
                // requests and returns because gradeId is null.
                if (gid == null) {
                    gradeId = null
                    classAdapter.clear()
                    gradeName = ""
                    className = ""
                    reloadClasses()
                } else {
                    gradeId = gid
                    gradeName = sp_grade.selectedItem.toString()
                    // The old class no longer fits the new grade, so it is cleared before the
                    // class list is reloaded.
                    className = ""
                    reloadClasses()
                }
            }
        }

        sp_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choosing the leading empty entry sets className to "", so the filter uses the
                // grade alone.
                className = sp_class.selectedItem.toString()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel = ViewModelProvider(this, factory).get(WorkListViewModel::class.java)
        filterModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)
        viewModel.loadMyPushData()

        recyclerView.addItemDecoration(SpacingItemDecoration(0))
        recyclerView.setLoadMoreView(LoadMoreFooter(this))
        // The adapter shares pageList.items, so in-place changes to that list followed by
        // notifyDataSetChanged keep the view in sync.
        adapter = PaperAdapter(pageList.items, this)
        recyclerView.adapter = adapter

        // Null emissions are ignored.
        viewModel.myPushData.observe(this, Observer { if (it != null) handlePageResult(it) })
        filterModel.filterLiveData.observe(this, Observer {
            if (it != null) {
                viewModel.loadState = LoadType.LOADING
                viewModel.filter = it
                viewModel.pageTrigger.value = 1
            }
        })
        sp_class.adapter = classAdapter
    }

    override fun initView() {
        setContentView(R.layout.activity_my_push)
    }

    /**
     * Maps each status and load type pair to a UI update. Only the LOADING type drives the
     * full-page loading, empty, content and error views.
     */
    private fun handlePageResult(res: Resource<PageData<MyPushData>>) {
        when (res.status) {
            Status.LOADING -> {
                when (viewModel.loadState) {
                    LoadType.LOADING -> {
                        pageLoad.showLoading()
                    }
                    LoadType.REFRESH -> {}
                    LoadType.LOAD_MORE -> {}
                }
            }
            Status.SUCCESS -> {
                when (viewModel.loadState) {
                    LoadType.LOADING -> {
                        // Replaces the list. For example, 10 items against a dataCount of 25 means
                        // isSmallerThan is true, so more pages are shown as available.
                        pageList.items.clear()
                        pageList.addDistinctAtStart(res.data!!.dataList)
                        recyclerView.setHasMore(pageList.isSmallerThan(res.data.dataCount))
                        recyclerView.setShowMore(pageList.isSmallerThan(res.data.dataCount))
                        adapter.notifyDataSetChanged()
                        if (pageList.items.size == 0) {
                            pageLoad.showEmpty()
                            return
                        }
                        // Returns early because the adapter was already notified. Switching to
                        // REFRESH makes any later page-1 result replace the list without the
                        // full-page views.
                        viewModel.loadState = LoadType.REFRESH
                        pageLoad.showContent()
                        return
                    }
                    LoadType.REFRESH -> {
                        refresh.C(true)
                        pageList.items.clear()
                        // A refresh replaces the list with the new first page.
                        pageList.addDistinctAtStart(res.data!!.dataList)
                        recyclerView.setHasMore(pageList.isSmallerThan(res.data.dataCount))
                    }
                    LoadType.LOAD_MORE -> {
                        // Load-more appends, and DistinctList drops items whose Id is already
                        // present.
                        pageList.addDistinctAtEnd(res.data!!.dataList)
                        recyclerView.loadMoreComplete(pageList.isSmallerThan(res.data.dataCount))
                    }
                }
                adapter.notifyDataSetChanged()
            }
            Status.ERROR -> {
                Logger.d(res.message)
                // In every mode an error leaves the current list as it is.
                when (viewModel.loadState) {
                    // Retry re-posts the current page number
                    LoadType.LOADING -> pageLoad.showError({ viewModel.pageTrigger.value = viewModel.pageTrigger.value })
                    LoadType.REFRESH -> refresh.C(false)
                    LoadType.LOAD_MORE -> recyclerView.loadMoreError(0)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every subscription still held from reloadClasses has c() called on it here.
        subscriptions.forEach { it.c() }
    }

    private fun reloadClasses() {
        subscriptions.forEach { it.c() }
        subscriptions.clear()
        // Copied into a local so the request chain uses the grade chosen at this call.
        val gid = gradeId ?: return
        val subscription = api.getSchool()
            .D(Schedulers.io())
            .l { schoolData ->
                // Use the default school if there is one, otherwise 0
                val schoolId = if (schoolData.data.any { it.IsDefault })
                    // If several schools are marked default, the first one wins. With none marked,
                    // 0 is passed to getClassTeams.
                    schoolData.data.filter { it.IsDefault }[0].SchoolId else 0
                api.getClassTeams(schoolId, gid)
            }
            .r(AndroidSchedulers.mainThread())
            .z({
                // The leading "" entry gives the spinner a "no class" choice.
                val classes = arrayListOf<String>().apply {
                    add("")
                    it.data.forEach { add(it.Name) }
                }
                // Clears and refills in one step, so only the new grade's classes remain.
                classAdapter.clear()
                classAdapter.addAll(classes)
            }, {
                // Logs the error message, or the fixed fallback text when the message is null.
                Logger.d(it.message ?: "未知错误，请重启应用")
            })
        // Kept so the next reloadClasses call or onDestroy calls c() on it.
        subscriptions.add(subscription)
    }
}
