/*
 * Shows a paged, searchable ranking list for one report and lets the user narrow it to a class.
 * initData wires the ViewModel and adapter, loads the class list and requests page 1. initListener
 * hooks up refresh, paging, item clicks and the search box. The teamId field holds the current
 * class filter and is read by search, paging and the save button. Search runs either after typing
 * pauses or at once when the keyboard's done key is pressed.
 */
package com.welnetro.teacher.ui.report

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.welnetro.teacher.R
import com.welnetro.teacher.ResourceIds
import com.welnetro.teacher.app.BaseFragment
import com.welnetro.teacher.bus.EventBus
import com.welnetro.teacher.bus.Subscribe
import com.welnetro.teacher.ui.FragmentActivity
import com.welnetro.teacher.ui.SavePicWebActivity
import com.welnetro.teacher.vo.Resource
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.PapersTeam
import com.welnetro.teacher.vo.entity.RankingData
import com.welnetro.teacher.vo.entity.RankingPageData
import com.welnetro.teacher.widget.PageLoadView
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton
import gorden.refresh.KRefreshLayout
import unnamed.DistinctList
import unnamed.IntentUtils
import unnamed.KeyboardUtils
import unnamed.ServerUrls
import com.welnetro.teacher.widget.SpacingItemDecoration

class RankingFragment : BaseFragment(), TextWatcher, TextView.OnEditorActionListener {

    /**
     * Entries are keyed by their Id through RankingIdSelector, so a row already in the list is not
     * added again when a later page repeats it.
     */
    private val rankingList = DistinctList.create(RankingIdSelector)

    private val teams = ArrayList<PapersTeam>()

    /**
     * Must be assigned before initData runs, since the ViewModel is built from it there.
     */
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportViewModel
    private val handler = Handler()
    private val searchTask = Runnable { searchRanking() }

    private var dialog: AlertDialog? = null

    /**
     * The class filter of the last loadRankings call; null means no class filter.
     */
    private var teamId: Int? = null

    /**
     * Observes the first-page load for a class filter. Its teamId is the one the retry button on
     * the error page reloads with.
     */
    private inner class RankingPageObserver<T : RankingPageData>(private val teamId: Int?) :
        Observer<Resource<T>?> {
        override fun onChanged(t: Resource<T>?) {
            val resource = t ?: return
            when (resource.status) {
                Status.LOADING -> {
                    requireView().findViewById<PageLoadView>(ResourceIds.page_load_view)
                        .showLoading()
                }
                Status.SUCCESS -> {
                    val data = resource.data
                    // A success with a zero total shows the empty page instead of the list.
                    if (data != null && data.dataCount == 0) {
                        requireView().findViewById<PageLoadView>(ResourceIds.page_load_view)
                            .showEmpty()
                    } else {
                        requireView().findViewById<PageLoadView>(ResourceIds.page_load_view)
                            .showContent()
                        // The list is cleared first, so a page-1 result replaces the rows of an
                        // earlier filter rather than adding to them.
                        rankingList.items.clear()
                        rankingList.addDistinctAtStart(data!!.dataList)
                        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
                            .adapter?.notifyDataSetChanged()
                        val adapter =  requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
                            .adapter as RankingAdapter
                        // Passes the result of comparing the loaded list against the server total;
                        // for example, 20 loaded rows against a dataCount of 45.
                        adapter.j0(rankingList.isSmallerThan(data.dataCount))
                    }
                }
                Status.ERROR -> {
                    requireView().findViewById<PageLoadView>(ResourceIds.page_load_view).showError({
                        loadRankings(teamId)
                    })
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending debounced search so that searchTask cannot call requireView after the
        // fragment is gone.
        handler.removeCallbacks(searchTask)
        EventBus.INSTANCE.unregister(this, null)
    }

    /**
     * Reloads page 1 with the current class filter and the text in the search box, then replaces
     * the list with the result.
     */
    private fun searchRanking() {
        val keyWord = requireView().findViewById<EditText>(ResourceIds.search_edit_view).text.toString()
        // Each call adds a fresh observer tied to the fragment's lifecycle.
        viewModel.loadRankings(1, teamId, keyWord).observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    // Called with true on success and false on error, so the refresh layout gets a
                    // result either way.
                    requireView().findViewById<KRefreshLayout>(ResourceIds.refresh_layout)
                        .C(true)
                    rankingList.items.clear()
                    rankingList.addDistinctAtStart(it.data!!.dataList)
                    requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
                        .adapter?.notifyDataSetChanged()
                    val adapter =  requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
                        .adapter as RankingAdapter
                    adapter.j0(rankingList.isSmallerThan(it.data.dataCount))
                }
                Status.ERROR -> {
                    requireView().findViewById<KRefreshLayout>(ResourceIds.refresh_layout)
                        .C(false)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Stores the filter before loading so that later searches, paging and the save button use the
     * same class. A null keyword is sent, unlike searchRanking.
     */
    private fun loadRankings(teamId: Int? = null) {
        this.teamId = teamId
        viewModel.loadRankings(1, teamId, null)
            .observe(this, RankingPageObserver<RankingPageData>(teamId))
    }

    override fun initListener() {
        // dialog stays null when only one class exists, so the tap then does nothing.
        requireView().findViewById<TextView>(ResourceIds.text_grade).setOnClickListener { dialog?.show() }
        // A pull-to-refresh only clears the search text. The text change schedules searchRanking
        // through onTextChanged, and that search reports back to the refresh layout.
        requireView().findViewById<KRefreshLayout>(ResourceIds.refresh_layout)
            .setKRefreshListener {
                requireView().findViewById<EditText>(ResourceIds.search_edit_view)
                    .setText("")
            }

        (requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as RankingAdapter).v0({
            // Passes rankingList.pageCount as the page number, together with the current filter
            // and keyword.
            viewModel.loadRankings(rankingList.pageCount, teamId,
                requireView().findViewById<EditText>(ResourceIds.search_edit_view).text.toString())
                .observe(this@RankingFragment, Observer{
                    when (it.status) {
                        Status.SUCCESS -> {
                            // New rows go at the end, and any row whose Id is already present is
                            // skipped.
                            rankingList.addDistinctAtEnd(it.data!!.dataList)
                            requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter?.notifyDataSetChanged()
                            // The adapter call depends on whether the list is still smaller than
                            // the server total after this page.
                            if (rankingList.isSmallerThan(it.data.dataCount)) {
                                (requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as RankingAdapter).V()
                            } else {
                                (requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as RankingAdapter).W()
                            }
                        }
                        Status.ERROR -> {
                            (requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as RankingAdapter).Y()
                        }
                        else -> {
                        }
                    }
                })
        }, requireView().findViewById<RecyclerView>(ResourceIds.recyclerView))

        (requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as RankingAdapter).t0 { adapter, _, position ->
            startActivity(
                IntentUtils.createIntent(
                    activity,
                    FragmentActivity::class.java, arrayOf(
                    "fragment" to "detail",
                    "paperName" to viewModel.paperName,
                    "taskId" to rankingList.items[position].Id.toInt(),
                    "detail" to true,
                    "paperId" to viewModel.paperId,
                    "pushId" to viewModel.pushId,
                    "status" to (adapter.F(position) as RankingData).Status
                ))
            )
        }
        // Text changes lead to the debounced search in onTextChanged, and editor actions lead to
        // onEditorAction.
        requireView().findViewById<EditText>(ResourceIds.search_edit_view)
            .addTextChangedListener(this@RankingFragment)
        requireView().findViewById<EditText>(ResourceIds.search_edit_view)
            .setOnEditorActionListener(this@RankingFragment)

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Unregistered in onDestroy.
        EventBus.INSTANCE.register(this, null)
        // Scoped to the activity, so the fragment shares the ReportViewModel that supplies
        // paperName, paperId and pushId.
        viewModel =
            ViewModelProvider(this.requireActivity(), factory).get(ReportViewModel::class.java)
        requireView().findViewById<TextView>(ResourceIds.tv_report_title).text = viewModel.paperName
        requireView().findViewById<FancyButton>(ResourceIds.btn_save_report).setOnClickListener {
            // Uses the class filter that is current at tap time, so the saved report matches the
            // selected class.
            val saveUrl = ServerUrls.of(viewModel.buildReportUrl(teamId))
            Log.e("ranking", saveUrl)
            startActivity(
                IntentUtils.createIntent(
                    activity,
                    SavePicWebActivity::class.java,
                    arrayOf("save-url" to saveUrl)
                )
            )
        }
        // The adapter is bound to rankingList.items itself, so changes to that list show up after
        // notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).addItemDecoration(SpacingItemDecoration(20))
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter =
            RankingAdapter(rankingList.items)
        viewModel.loadTeams().observe(this, Observer { papersTeams ->
            run {
                if (papersTeams != null) {
                    // With a single class there is nothing to choose, so the label is fixed and
                    // its background removed.
                    if (papersTeams.size == 1) {
                        requireView().findViewById<TextView>(ResourceIds.text_grade).text = "班级"
                        requireView().findViewById<TextView>(ResourceIds.text_grade).background = null
                    } else {
                        // A leading entry with a null TeamId is added, so the dialog lists one
                        // more item than the server returned. With 3 classes it lists 4 items, and
                        // choosing item 0 calls loadRankings(null).
                        teams.add(PapersTeam(null, "班级"))
                        teams.addAll(papersTeams)
                        dialog =
                           AlertDialog.Builder(this.requireActivity())
                                .setTitle("选择班级")
                                .setItems(teams.map { it.Name }.toTypedArray()) { _, which ->
                                    loadRankings(teams[which].TeamId)
                                    requireView().findViewById<TextView>(ResourceIds.text_grade).text =
                                        teams[which].Name
                                }.create()
                    }
                }
            }
        })
        // Starts with no class filter.
        loadRankings()
    }

    override fun createView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when no inflater is given.
        return inflater?.inflate(R.layout.fragment_ranking, container, false)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action is consumed. Returning false lets other editor actions fall through
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(v)
            // Searches immediately rather than waiting for the debounce delay.
            searchRanking()
            return true
        }
        return false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Search once typing has paused for 600 ms
        handler.removeCallbacks(searchTask)
        handler.postDelayed(searchTask, 600)
    }

    /**
     * Run by the event bus for code 1004. Clearing the text sets off the same debounced page-1
     * search as pull-to-refresh.
     */
    @Subscribe(code = 1004)
    fun refreshData() {
        requireView().findViewById<EditText>(ResourceIds.search_edit_view).setText("")
    }

    /**
     * The identity used by DistinctList to tell rankings apart; two RankingData with equal Id
     * count as the same row.
     */
    internal object RankingIdSelector : (RankingData) -> Any {
        override fun invoke(rankingData: RankingData): Any {
            return rankingData.Id
        }
    }
}
