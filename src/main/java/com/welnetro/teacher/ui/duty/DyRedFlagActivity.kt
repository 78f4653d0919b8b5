/*
 * Shows a duty comparison screen with three spinners (check type, week, grade) whose selections
 * drive a statistics request and a list of per-class rows. Check-type options come synchronously
 * from the stored session. Weeks and grades load from TeacherApi on an io thread and are delivered
 * on the main thread, and each list gets a leading catch-all entry before its spinner is built.
 * Every spinner selection writes its id field and calls fetchContrast, which does nothing until
 * all three ids have left their -1 starting value. Returned rows are filled with per-type
 * evaluations, a rating label and a red-flag mark before going to contrastAdapter, and the visible
 * columns are matched to the check type.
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
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_dy_red_flag.*
import unnamed.ApiResponse
import unnamed.CheckTypeSpinnerAdapter as CheckTypeAdapter
import unnamed.ContrastAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.GradeSpinnerAdapter as GradeAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.Observer
import unnamed.PrefsHelper
import unnamed.ScoreFormatter
import unnamed.TeacherApi
import unnamed.WeekSpinnerAdapter as WeekAdapter

class DyRedFlagActivity : BaseActivity() {
    /**
     * Every load goes through this, so it must be injected before initData runs; reading a
     * lateinit property earlier throws.
     */
    @Inject
    lateinit var api: TeacherApi

    /**
     * -1 means nothing chosen yet, and fetchContrast skips the request while any of the three ids
     * is still -1. A gradeId of 0 also switches the medal counting in fetchContrast from grade
     * ranks to school ranks.
     */
    private var gradeId = -1
    private var weekId = -1
    private var checkTypeId = -1

    /**
     * These are the backing lists handed to the spinner adapters. The loads clear and refill them
     * in place, with a catch-all entry at index 0.
     */
    private val weekList = mutableListOf<WeekInfo>()
    private val gradeList = mutableListOf<TeacherGradeInfo>()
    /**
     * lazyOf takes an already built value, so the dialog and its message are created when the
     * activity object is constructed, not on first use.
     */
    private val loadingDialog by lazyOf(
        LoadingDialogFragment().apply {
            setMessage("请稍后...")
        }
    )
    private val contrastAdapter = ContrastAdapter()
    /**
     * Only the statistics request subscriptions are added here, from their onSubscribe, and
     * onDestroy clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Fetches the teacher's grades, replaces gradeList with them, puts an entry built with 0 at
     * position 0, then rebuilds the grade spinner. On failure only a toast is shown and the
     * spinner stays unset, so gradeId remains -1 and no statistics fetch can run.
     */
    private fun loadGrades() {
        api.getTeacherGradeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Observer<ApiResponse<List<TeacherGradeInfo>>> {
                override fun onError(e: Throwable) {
                    Toast.makeText(this@DyRedFlagActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

                override fun onNext(ignore: ApiResponse<List<TeacherGradeInfo>>) {
                    gradeList.clear()
                    gradeList.addAll(ignore.data)
                    gradeList.add(0, TeacherGradeInfo("全校", 0))
                    setupGradeFilter()
                }

                override fun onSubscribe(d: Disposable) {}

            })
    }

    /**
     * Follows the same flow as loadGrades for the week list, with WeekInfo(0, 0) as the leading
     * entry. A failure leaves weekId at -1, which blocks every fetch.
     */
    private fun loadWeeks() {
        api.getWeekList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Observer<ApiResponse<List<WeekInfo>>> {
                override fun onError(e: Throwable) {
                    Toast.makeText(this@DyRedFlagActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

                override fun onNext(ignore: ApiResponse<List<WeekInfo>>) {
                    weekList.clear()
                    weekList.addAll(ignore.data)
                    weekList.add(0, WeekInfo(0, 0))
                    setupWeekFilter()
                }

                override fun onSubscribe(d: Disposable) {}

            })
    }

    /**
     * Builds check-type options from the stored user session, prepends CheckType(0), and
     * preselects the entry whose typeId equals checkTypeId. It falls back to index 0 when none
     * matches, as on the first call, when checkTypeId is -1. Unlike the other two filters, it runs
     * synchronously in initData.
     */
    private fun setupCheckTypeFilter() {
        val info = ScoreFormatter.checkTypes(PrefsHelper.userSession())
        info.add(0, CheckType(0))
        val selectionIndex =
            info.indices.firstOrNull { info[it].typeId == checkTypeId } ?: 0
        val adapter = CheckTypeAdapter(this@DyRedFlagActivity, info)
        check_filter_select.adapter = adapter
        check_filter_select.setSelection(selectionIndex)
        check_filter_select.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Recolors the selected row's text with a fixed color. This relies on the
                // adapter's row view being a LinearLayout whose first child is a TextView; any
                // other row layout would throw ClassCastException here.
                val v = (view as LinearLayout).getChildAt(0) as TextView
                v.setTextColor(Color.parseColor("#0DB979"))
                val selection = adapter.getItem(position)
                checkTypeId = selection.typeId
                // Passes the current gradeId and weekId, so the request only goes out once all
                // three spinners have reported a selection.
                fetchContrast(checkTypeId, gradeId, weekId)
            }

        }
    }

    /**
     * Finds the position of the current gradeId so that a reload keeps the previous choice. With
     * gradeId -1, or an id no longer in the list, position 0 (the leading entry) is selected.
     */
    private fun setupGradeFilter() {
        val len = gradeList.size
        var selectionIndex = 0
        for (i in 0 until len) {
            if (gradeList[i].id == gradeId) {
                selectionIndex = i
                break
            }
        }
        val adapter = GradeAdapter(this@DyRedFlagActivity, gradeList)
        grade_filter_select.adapter = adapter
        grade_filter_select.setSelection(selectionIndex)
        // Android spinners report the initial selection to the listener once laid out, so this
        // listener also supplies the first gradeId and can trigger the first fetch.
        grade_filter_select.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                val v = (view as LinearLayout).getChildAt(0) as TextView
                v.setTextColor(Color.parseColor("#0DB979"))
                val selection = adapter.getItem(position)
                gradeId = selection.id
                fetchContrast(checkTypeId, gradeId, weekId)
            }

        }
    }

    /**
     * Applies the same restore-and-listen steps as setupGradeFilter, against weekList and weekId.
     */
    private fun setupWeekFilter() {
        val len = weekList.size
        var selectionIndex = 0
        for (i in 0 until len) {
            if (weekList[i].id == weekId) {
                selectionIndex = i
                break
            }
        }
        val adapter = WeekAdapter(this@DyRedFlagActivity, weekList)
        week_filter_select.adapter = adapter
        week_filter_select.setSelection(selectionIndex)
        week_filter_select.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                val v = (view as LinearLayout).getChildAt(0) as TextView
                v.setTextColor(Color.parseColor("#0DB979"))
                val selection = adapter.getItem(position)
                weekId = selection.id
                fetchContrast(checkTypeId, gradeId, weekId)
            }

        }
    }

    // Shows only the column of the selected check type, or all columns for any other type
    private fun updateItemVisibility(type: Int) {
        // Each branch sets all twelve columns, so no column keeps a state left over from an
        // earlier check type.
        if (type == CType.DY_MORNING_EXERCISE.type) {
            dy_morning_exercise.visibility = View.VISIBLE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
            return
        }
        if (type == CType.DY_EXERCISE.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.VISIBLE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_EYE_EXERCISE.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.VISIBLE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_DAY_READING.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.VISIBLE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_DAY_EAT.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.VISIBLE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_DAY_SONGS.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.VISIBLE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_FLUENT.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.VISIBLE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_LEARN_SELF.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.VISIBLE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_BREAK_TIME.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.VISIBLE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_ELEVATOR.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.VISIBLE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_CLEAN.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.VISIBLE
            dy_check_work.visibility = View.GONE
        }
        else if (type == CType.DY_CHECK_WORK.type) {
            dy_morning_exercise.visibility = View.GONE
            dy_exercise.visibility = View.GONE
            dy_eye_exercise.visibility = View.GONE
            dy_day_reading.visibility = View.GONE
            dy_day_eat.visibility = View.GONE
            dy_day_songs.visibility = View.GONE
            dy_fluent.visibility = View.GONE
            dy_learn_self.visibility = View.GONE
            dy_break_time.visibility = View.GONE
            dy_elevator.visibility = View.GONE
            dy_clean.visibility = View.GONE
            dy_check_work.visibility = View.VISIBLE
        }
        else {
            // Type 0, passed when checkTypeId is -1, reaches this branch and shows every column,
            // as does any id outside the twelve listed types.
            dy_morning_exercise.visibility = View.VISIBLE
            dy_exercise.visibility = View.VISIBLE
            dy_eye_exercise.visibility = View.VISIBLE
            dy_day_reading.visibility = View.VISIBLE
            dy_day_eat.visibility = View.VISIBLE
            dy_day_songs.visibility = View.VISIBLE
            dy_fluent.visibility = View.VISIBLE
            dy_learn_self.visibility = View.VISIBLE
            dy_break_time.visibility = View.VISIBLE
            dy_elevator.visibility = View.VISIBLE
            dy_clean.visibility = View.VISIBLE
            dy_check_work.visibility = View.VISIBLE
        }
    }

    /**
     * Requests statistics for the three ids and turns each returned row into display values before
     * handing the list to contrastAdapter. The -1 guard keeps it silent until every filter has a
     * value. Each call shows the loading dialog, and both onError and onNext hide it.
     */
    private fun fetchContrast(checkType: Int, grade: Int, week: Int) {
        if (checkType == -1 || grade == -1 || week == -1) {
            return
        }
        loadingDialog.showLoading(supportFragmentManager)
        api.getStatisticsInfoList(checkType, grade, week)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Observer<ApiResponse<List<DutyContrastInfo>>> {
                override fun onError(e: Throwable) {
                    Toast.makeText(this@DyRedFlagActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                    loadingDialog.hideLoading()
                }

                override fun onNext(ignore: ApiResponse<List<DutyContrastInfo>>) {
                    loadingDialog.hideLoading()
                    // A response with success false leaves the current list unchanged and only
                    // shows ignore.msg.
                    if (ignore.success) {
                        var diffCount = 0
                        var firstCount = 0
                        var secondCount = 0
                        var thirdCount = 0
                        // First pass counts rows whose total is under 6 and tallies ranks 1, 2 and
                        // 3. It then copies each evaluate from infoList into the property matching
                        // its patrolTypeId. An unlisted patrolTypeId is ignored, and a repeated
                        // one overwrites the earlier value.
                        for (item in ignore.data) {
                            if (item.total < 6) {
                                diffCount++
                            }
                            // Reads the gradeId field, not the grade argument. With 0, the leading
                            // grade entry, school ranks are counted; otherwise grade ranks are
                            // counted.
                            if (gradeId == 0) {
                                if (item.schoolRank == 1) {
                                    firstCount++
                                }
                                if (item.schoolRank == 2) {
                                    secondCount++
                                }
                                if (item.schoolRank == 3) {
                                    thirdCount++
                                }
                            }
                            else {
                                if (item.gradeRank == 1) {
                                    firstCount++
                                }
                                if (item.gradeRank == 2) {
                                    secondCount++
                                }
                                if (item.gradeRank == 3) {
                                    thirdCount++
                                }
                            }
                            for (info in item.infoList) {
                                if (info.patrolTypeId == CType.DY_MORNING_EXERCISE.type) {
                                    item.morningExercise = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_EXERCISE.type) {
                                    item.exercise = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_EYE_EXERCISE.type) {
                                    item.eye = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_DAY_READING.type) {
                                    item.dayReading = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_DAY_EAT.type) {
                                    item.eat = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_DAY_SONGS.type) {
                                    item.singing = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_FLUENT.type) {
                                    item.fluent = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_LEARN_SELF.type) {
                                    item.learnSelf = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_BREAK_TIME.type) {
                                    item.breakTime = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_ELEVATOR.type) {
                                    item.elevator = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_CLEAN.type) {
                                    item.clean = info.evaluate
                                }
                                else if (info.patrolTypeId == CType.DY_CHECK_WORK.type) {
                                    item.checkWork = info.evaluate
                                }
                            }
                        }
                        // Second pass assigns labels by position in the returned list, so the
                        // result depends on the order in which the server sends the rows.
                        for (i in ignore.data.indices) {
                            val info = ignore.data[i]
                            // Rows with total under 6 always get 差. For the others, len = size - 1
                            // - diffCount: indices below 5 get 优, indices len-2 to len get 中, and
                            // the rest get 良. Example: 20 rows with 2 under 6 gives len 17, so
                            // indices 0-4 are 优, 15-17 are 中 and 5-14 are 良. The 优 test wins on
                            // overlap: with 6 rows and none under 6, len is 5, so only index 5 is
                            // 中.
                            info.totalDuty = if (info.total < 6) {
                                "差"
                            } else {
                                val len = ignore.data.size - 1 - diffCount
                                if (i < 5) {
                                    "优"
                                } else if (i > len - 3 && i <= len) {
                                    "中"
                                } else {
                                    "良"
                                }
                            }
                            // Flags a leading block of indices sized by the medal counts. The
                            // block widens from first places to first plus second, then to all
                            // three, until it reaches at least 3. Example: counts 1, 1 and 2 give
                            // 1 and then 2, both below 3, so indices 0 to 3 are flagged. With
                            // firstCount 3, only indices 0 to 2 are flagged.
                            info.redFlag = if (firstCount >= 3) {
                                i < firstCount
                            } else {
                                if (firstCount + secondCount >= 3) {
                                    i < (firstCount + secondCount)
                                }
                                else {
                                    i < (firstCount + secondCount + thirdCount)
                                }
                            }
                        }
                        // Column visibility and the adapter's check type are set from the same
                        // value, so the header and the adapter use the same check type.
                        if (checkTypeId == -1) {
                            contrastAdapter.setCheckTypeId(0)
                            updateItemVisibility(0)
                        }
                        else {
                            updateItemVisibility(checkTypeId)
                            contrastAdapter.setCheckTypeId(checkTypeId)
                        }
                        contrastAdapter.setList(ignore.data)
                    }
                    else {
                        Toast.makeText(this@DyRedFlagActivity, ignore.msg, Toast.LENGTH_SHORT).show()
                    }
                }

                // Registered so that the clear in onDestroy disposes an in-flight statistics
                // request.
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * Sets the layout whose synthetic views (spinners, columns, list, toolbar) the other methods
     * read, so it has to run before them.
     */
    override fun initView() {
        setContentView(R.layout.activity_dy_red_flag)
    }

    /**
     * Check types are set up at once from local data, while weeks and grades arrive later. The
     * statistics fetch starts only after the last spinner reports a selection.
     */
    override fun initData(savedState: Bundle?) {
        setupCheckTypeFilter()
        loadWeeks()
        loadGrades()
        mContrastRecyclerView.adapter = contrastAdapter
    }

    override fun onDestroy() {
        // clear disposes every registered request before teardown, so their callbacks no longer
        // run.
        disposables.clear()
        super.onDestroy()
    }

    override fun afterInit() {
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }
}
