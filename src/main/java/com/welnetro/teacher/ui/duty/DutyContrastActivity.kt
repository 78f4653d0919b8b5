/*
 * Shows a per-class duty comparison table filtered by three spinners: check type, grade and week.
 * initData builds the check-type spinner from the current session and requests the week and grade
 * lists. Each list builds its own spinner when it arrives. Every spinner selection stores its id
 * in a selected*Id field and calls loadContrast, which queries the server only once all three
 * fields have left -1. The response rows get ranking counts, per-type evaluations, a grade label
 * and a red flag before they reach the adapter. All subscriptions go into one CompositeDisposable,
 * which is cleared when the activity is destroyed.
 */
package com.welnetro.teacher.ui.duty

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.vo.entity.CType
import com.welnetro.teacher.vo.entity.CheckType
import com.welnetro.teacher.vo.entity.DutyContrastInfo
import com.welnetro.teacher.vo.entity.TeacherGradeInfo
import com.welnetro.teacher.vo.entity.WeekInfo
import com.welnetro.teacher.widget.LoadingDialogFragment
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_duty_contrast.*
import unnamed.ApiResponse
import unnamed.CheckTypeSpinnerAdapter as CheckTypeAdapter
import unnamed.DutyContrastAdapter
import unnamed.GradeSpinnerAdapter
import unnamed.ScoreFormatter
import unnamed.TeacherApi
import unnamed.PrefsHelper as UserSession
import unnamed.WeekSpinnerAdapter

class DutyContrastActivity : BaseActivity() {

    /**
     * Inflates the layout that supplies the synthetic views used below: toolbar, the three
     * spinners, the nine column views and mContrastRecyclerView.
     */
    override fun initView() {
        setContentView(R.layout.activity_duty_contrast)
    }

    override fun afterInit() {
        // The toolbar's navigation icon acts as the system back action.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * lateinit, so it must be assigned before initData starts the first request; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var api: TeacherApi
    /**
     * Filled only by loadWeeks, with a WeekInfo(0, 0) entry placed ahead of the server rows.
     */
    private val weekList = arrayListOf<WeekInfo>()
    /**
     * Filled only by loadGrades, with a whole-school entry placed ahead of the server rows.
     */
    private val gradeList = arrayListOf<TeacherGradeInfo>()
    /**
     * -1 means no selection has been reported yet. loadContrast does nothing while any of these
     * three ids is still -1.
     */
    private var selectedGradeId = -1
    private var selectedWeekId = -1
    private var selectedCheckTypeId = -1

    /**
     * lazyOf wraps a value that is already built, so the dialog fragment is created along with the
     * activity. The same instance is shown and dismissed for every contrast request.
     */
    private val loadingDialog by lazyOf(
        LoadingDialogFragment().apply {
            setMessage("请稍后...")
        }
    )

    /**
     * A single adapter instance stays attached to the list. Each successful load replaces its rows
     * through setNewData.
     */
    private val contrastAdapter = DutyContrastAdapter()

    /**
     * Each request adds its Disposable here in onSubscribe, so one clear() in onDestroy disposes
     * every request still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, because
     * onSuccess touches views.
     */
    private fun loadGrades() {
        api.getTeacherGradeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<List<TeacherGradeInfo>>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                // On failure the grade spinner is never built, so selectedGradeId stays -1 and no
                // contrast request can run.
                override fun onError(e: Throwable) {
                    Toast.makeText(this@DutyContrastActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

                override fun onSuccess(t: ApiResponse<List<TeacherGradeInfo>>) {
                    // Clears the list before refilling, so a repeated load does not append a
                    // second copy.
                    gradeList.clear()
                    gradeList.addAll(t.data)
                    // Index 0 makes this entry the default when selectedGradeId matches no row. A
                    // selected grade id of 0 makes loadContrast count ranks from schoolRank
                    // instead of gradeRank.
                    gradeList.add(0, TeacherGradeInfo("全校", 0))
                    setupGradeFilter()
                }
            })
    }

    /**
     * Same pattern as loadGrades: io scheduler for the call, main thread for the result, and the
     * spinner is built only on success.
     */
    private fun loadWeeks() {
        api.getWeekList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<List<WeekInfo>>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(t: ApiResponse<List<WeekInfo>>) {
                    weekList.clear()
                    weekList.addAll(t.data)
                    // Prepended so the placeholder week sits at position 0, which setupWeekFilter
                    // falls back to when selectedWeekId matches nothing.
                    weekList.add(0, WeekInfo(0, 0))
                    setupWeekFilter()
                }

                // Without a week list, selectedWeekId stays -1 and the contrast table stays empty.
                override fun onError(e: Throwable) {
                    Toast.makeText(this@DutyContrastActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            })
    }

    /**
     * Runs synchronously from session data, so this spinner exists before either network list
     * arrives.
     */
    private fun setupCheckTypeFilter() {
        val userInfo = UserSession.current()
        val types = ScoreFormatter.checkTypes(userInfo)
        // add compiles here, so checkTypes returns a mutable list. CheckType(0) becomes the first
        // choice.
        types.add(0, CheckType(0))
        var position = 0
        // Restores the earlier choice by id. On the first call selectedCheckTypeId is -1, so
        // position stays 0 unless some type carries -1.
        for ((index, type) in types.withIndex()) {
            if (type.typeId == selectedCheckTypeId) {
                position = index
                break
            }
        }
        val adapter = CheckTypeAdapter(this, types)
        check_filter_select.adapter = adapter
        // Spinner reports its selection after layout, so the listener assigned below still
        // receives this position and stores its id.
        check_filter_select.setSelection(position)
        check_filter_select.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // The selected item view is cast to a LinearLayout whose first child is a TextView.
            // Any other item layout from the adapter throws ClassCastException here.
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                ((view as LinearLayout).getChildAt(0) as TextView).setTextColor(Color.parseColor("#0DB979"))
                // Reads the type from the adapter by position rather than from the view, so the
                // stored id always matches the data list.
                val checkType = adapter.getItem(position)
                selectedCheckTypeId = checkType.typeId
                // Every change reloads using all three current ids, not only the one that changed.
                loadContrast(selectedCheckTypeId, selectedGradeId, selectedWeekId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Built only after loadGrades succeeds. Example: with selectedGradeId 5 and rows whose ids are
     * [0, 3, 5], the loop stops at index 2 and the spinner reselects that grade.
     */
    private fun setupGradeFilter() {
        var position = 0
        for ((index, type) in gradeList.withIndex()) {
            if (type.id == selectedGradeId) {
                position = index
                break
            }
        }
        val adapter = GradeSpinnerAdapter(this, gradeList)
        grade_filter_select.adapter = adapter
        // The restored position is applied before the listener is set. The listener then receives
        // it after layout and writes the same id back.
        grade_filter_select.setSelection(position)
        grade_filter_select.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                ((view as LinearLayout).getChildAt(0) as TextView).setTextColor(Color.parseColor("#0DB979"))
                val gradeInfo = adapter.getItem(position)
                selectedGradeId = gradeInfo.id
                loadContrast(selectedCheckTypeId, selectedGradeId, selectedWeekId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Same restore-by-id pattern as the grade filter, over weekList. An unknown id falls back to
     * position 0, the placeholder week.
     */
    private fun setupWeekFilter() {
        var position = 0
        for ((index, type) in weekList.withIndex()) {
            if (type.id == selectedWeekId) {
                position = index
                break
            }
        }
        val adapter = WeekSpinnerAdapter(this, weekList)
        week_filter_select.adapter = adapter
        week_filter_select.setSelection(position)
        week_filter_select.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Colors the chosen text the same way as the other two spinners, then reloads.
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                ((view as LinearLayout).getChildAt(0) as TextView).setTextColor(Color.parseColor("#0DB979"))
                val week = adapter.getItem(position)
                selectedWeekId = week.id
                loadContrast(selectedCheckTypeId, selectedGradeId, selectedWeekId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Shows only the column for the given CType code. Any value that matches none of the nine
     * codes shows all nine columns. Each branch sets all nine views, so no column is left over
     * from an earlier call.
     */
    private fun applyTypeVisibility(type: Int) {
        when (type) {
            CType.MORNING_RUN.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.GONE
                zixi.visibility = View.GONE
                chenpao.visibility = View.VISIBLE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.GONE
                tushuba.visibility = View.GONE
            }
            CType.EYE.type -> {
                yanbaojiancao.visibility = View.VISIBLE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.GONE
                zixi.visibility = View.GONE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.GONE
                tushuba.visibility = View.GONE
            }
            CType.ELEVATOR.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.GONE
                zixi.visibility = View.GONE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.VISIBLE
                tushuba.visibility = View.GONE
            }
            CType.RAISE_FLAG.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.GONE
                zixi.visibility = View.GONE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.VISIBLE
                dianti.visibility = View.GONE
                tushuba.visibility = View.GONE
            }
            CType.EXERCISE.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.GONE
                zixi.visibility = View.GONE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.VISIBLE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.GONE
                tushuba.visibility = View.GONE
            }
            CType.DAY_READING.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.VISIBLE
                qingjie.visibility = View.GONE
                zixi.visibility = View.GONE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.GONE
                tushuba.visibility = View.GONE
            }
            CType.BOOK_BAR.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.GONE
                zixi.visibility = View.GONE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.GONE
                tushuba.visibility = View.VISIBLE
            }
            CType.CLEAN.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.VISIBLE
                zixi.visibility = View.GONE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.GONE
                tushuba.visibility = View.GONE
            }
            CType.LEARN_SELF.type -> {
                yanbaojiancao.visibility = View.GONE
                zaowandu.visibility = View.GONE
                qingjie.visibility = View.GONE
                zixi.visibility = View.VISIBLE
                chenpao.visibility = View.GONE
                kejiancao.visibility = View.GONE
                shengqiyishi.visibility = View.GONE
                dianti.visibility = View.GONE
                tushuba.visibility = View.GONE
            }
            else -> {
                yanbaojiancao.visibility = View.VISIBLE
                zaowandu.visibility = View.VISIBLE
                qingjie.visibility = View.VISIBLE
                zixi.visibility = View.VISIBLE
                chenpao.visibility = View.VISIBLE
                kejiancao.visibility = View.VISIBLE
                shengqiyishi.visibility = View.VISIBLE
                dianti.visibility = View.VISIBLE
                tushuba.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The guard checks the passed ids, which callers always take from the three selected*Id
     * fields. Early spinner events therefore do nothing until the last list has loaded.
     */
    private fun loadContrast(typeId: Int, gradeId: Int, weekId: Int) {
        if (typeId != -1 && gradeId != -1 && weekId != -1) {
            // The dialog is dismissed in both onSuccess and onError, so it never outlives a
            // request that completes.
            loadingDialog.showLoading(supportFragmentManager)
            api.getStatisticsInfo(typeId, gradeId, weekId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<List<DutyContrastInfo>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // The dialog is dismissed first, so it also closes when the server reports a
                    // failure.
                    override fun onSuccess(t: ApiResponse<List<DutyContrastInfo>>) {
                        loadingDialog.dismissLoading()
                        if (t.success) {
                            // First pass over the rows: bad counts rows whose total is below 6,
                            // and first/second/third count rows ranked 1, 2 and 3.
                            var bad = 0
                            var first = 0
                            var second = 0
                            var third = 0
                            t.data.forEach { res ->
                                if (res.total < 6) {
                                    bad++
                                }
                                // Reads the selectedGradeId field at response time, not the
                                // gradeId argument. Grade 0 ranks against the whole school; any
                                // other grade ranks within that grade.
                                if (selectedGradeId == 0) {
                                    if (res.schoolRank == 1) {
                                        first++
                                    }
                                    if (res.schoolRank == 2) {
                                        second++
                                    }
                                    if (res.schoolRank == 3) {
                                        third++
                                    }
                                } else {
                                    if (res.gradeRank == 1) {
                                        first++
                                    }
                                    if (res.gradeRank == 2) {
                                        second++
                                    }
                                    if (res.gradeRank == 3) {
                                        third++
                                    }
                                }
                                // Copies each evaluation into the row field for its patrol type.
                                // Unknown type ids are ignored, and when a type repeats, the last
                                // one wins.
                                res.infoList.forEach { info ->
                                    when (info.patrolTypeId) {
                                        CType.MORNING_RUN.type -> {
                                            res.morningRun = info.evaluate
                                        }
                                        CType.EYE.type -> {
                                            res.eye = info.evaluate
                                        }
                                        CType.ELEVATOR.type -> {
                                            res.elevator = info.evaluate
                                        }
                                        CType.RAISE_FLAG.type -> {
                                            res.raiseFlag = info.evaluate
                                        }
                                        CType.EXERCISE.type -> {
                                            res.exercise = info.evaluate
                                        }
                                        CType.DAY_READING.type -> {
                                            res.dayReading = info.evaluate
                                        }
                                        CType.BOOK_BAR.type -> {
                                            res.bookBar = info.evaluate
                                        }
                                        CType.CLEAN.type -> {
                                            res.clean = info.evaluate
                                        }
                                        CType.LEARN_SELF.type -> {
                                            res.learnSelf = info.evaluate
                                        }
                                    }
                                }
                            }
                            // Second pass: labels and flags depend on each row's position, so they
                            // rely on the server's row order.
                            t.data.forEachIndexed { index, res ->

                                val lastIdx = t.data.size - 1

                                // Rows with total under 6 get 差 (poor). Other rows are labelled by
                                // index, e.g. 10 rows with bad 2 give percent90Index 7: indexes
                                // 0–4 get 优 (excellent), 5–7 get 中 (fair), 8–9 get 良 (good).
                                res.totalDuty = if (res.total < 6) {
                                     "差"
                                } else {
                                    // Assumes the bad rows sit at the end, so this is the last
                                    // index before them.
                                    val percent90Index = lastIdx - bad
                                    if (index < 5) "优"
                                    else if (index > percent90Index) "良"
                                    else if (index > percent90Index - 3) "中"
                                    else "良"
                                }

                                // 确定是否应该标记为红色
                                val shouldMarkRed = if (first >= 3) {
                                    index < first
                                } else if (first + second >= 3) {
                                    index < first + second
                                } else {
                                    index < first + second + third
                                }
                                res.redFlag = shouldMarkRed
                            }

                            // -1 means no check-type selection has been reported: the adapter gets
                            // position 0 and every column stays visible.
                            if (selectedCheckTypeId == -1){
                                contrastAdapter.setSelectedPosition(0)
                                applyTypeVisibility(0)
                            }else {
                                applyTypeVisibility(selectedCheckTypeId)
                                // The type id itself is passed as the adapter's selected position.
                                contrastAdapter.setSelectedPosition(selectedCheckTypeId)
                            }

                            // Rows are handed over only after both passes, so the adapter sees
                            // totalDuty, redFlag and the per-type fields already filled in.
                            contrastAdapter.setNewData(t.data)
                        } else {
                            // Shows the server's own message when it reports failure. The table
                            // keeps its previous rows.
                            Toast.makeText(this@DutyContrastActivity, t.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Any transport or parsing error ends here, and the table keeps whatever it
                    // showed before.
                    override fun onError(e: Throwable) {
                        Toast.makeText(this@DutyContrastActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                        loadingDialog.dismissLoading()
                    }
                })
        }
    }

    /**
     * Check types are built at once, while weeks and grades are requested in parallel and may
     * arrive in either order. The first contrast request waits for all three spinners to report a
     * selection.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setupCheckTypeFilter()
        loadWeeks()
        loadGrades()
        // The adapter is attached while still empty. Rows appear once loadContrast succeeds.
        mContrastRecyclerView.adapter = contrastAdapter
    }

    override fun onDestroy() {
        // Disposes pending requests before the base teardown, so no callback touches views or the
        // dialog after destruction.
        disposables.clear()
        super.onDestroy()
    }
}
