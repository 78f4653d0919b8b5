/*
 * Lets a teacher push the paper identified by the paperId extra to chosen students, and submits
 * it. School, grade, batch and three viewing options are picked from lazily built bottom sheets,
 * and start and end times come from two pickers. Selection cascades: checking a class fetches its
 * groups into groupAdapter, checking a group fetches its students into memberAdapter, and checked
 * students are mirrored into selectedAdapter, while unchecking removes the matching rows further
 * down. Most form values are read back from TextViews at submit time, so the "请选择" placeholder
 * text also serves as the not-chosen marker. Every network subscription is kept in subscriptions
 * and has c() called on it in onDestroy.
 */
package com.welnetro.teacher.ui.work

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.vo.entity.Group
import com.welnetro.teacher.vo.entity.MyGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton
import com.xiaofu.lib_base_xiaofu.fancy.ProgressDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.jetbrains.anko.find
import org.jetbrains.anko.intentFor
import unnamed.BatchAdapter
import unnamed.GradeAdapter
import unnamed.GroupAdapter
import unnamed.Logger
import unnamed.PushClassAdapter
import unnamed.PushSimpleAdapter
import unnamed.SchoolAdapter
import unnamed.SelectedStudentAdapter
import com.welnetro.teacher.widget.SpacingItemDecoration
import unnamed.StudentSelectAdapter
import unnamed.TeacherApi
import unnamed.gn0
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.jn0
import unnamed.l01
import unnamed.ym0

class PushActivity : BaseActivity() {
    override fun initView() = setContentView(R.layout.activity_push)

    @Inject
    lateinit var api: TeacherApi

    /**
     * Lazy, so the intent is read only on first use, after the activity is attached; a missing
     * extra yields paperId 0.
     */
    private val paperId by lazy { intent.getIntExtra("paperId", 0) }

    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Collects the result of every request chain in this screen so onDestroy can call c() on each
     * one; entries are only added, never removed.
     */
    private val subscriptions = mutableListOf<l01>()

    private val schoolAdapter = SchoolAdapter()
    private val gradeAdapter = GradeAdapter()
    private val classAdapter = PushClassAdapter()
    private val groupAdapter = GroupAdapter()
    private val memberAdapter = StudentSelectAdapter()
    private val selectedAdapter = SelectedStudentAdapter()
    private val batchAdapter = BatchAdapter()

    private val answerTypeAdapter = PushSimpleAdapter()
    private val answerLookAdapter = PushSimpleAdapter()
    private val scoreAdapter = PushSimpleAdapter()

    /**
     * -1 means nothing chosen. loadClasses and submitPush refuse to proceed while schoolId or
     * gradeId is -1, and a batchId of -1 is sent as an empty string.
     */
    private var schoolId = -1
    private var gradeId = -1
    private var batchId = -1

    /**
     * Built on first show, not at construction; the adapter it wraps may already have been filled
     * by loadSchoolsAndBatches by then.
     */
    private val schoolSheet by lazy {
        BottomSheetDialog(this).apply {
            RecyclerView(this@PushActivity).apply {
                layoutManager = LinearLayoutManager(this@PushActivity)
                adapter = schoolAdapter

                addItemDecoration(SpacingItemDecoration(0))
            }.also { setContentView(it) }
        }
    }
    private val batchSheet by lazy {
        BottomSheetDialog(this).apply {
            RecyclerView(this@PushActivity).apply {
                layoutManager = LinearLayoutManager(this@PushActivity)
                adapter = batchAdapter

                addItemDecoration(SpacingItemDecoration(0))
            }.also { setContentView(it) }
        }
    }

    private val gradeSheet by lazy {
        BottomSheetDialog(this).apply {
            RecyclerView(this@PushActivity).apply {
                layoutManager = LinearLayoutManager(this@PushActivity)
                adapter = gradeAdapter

                addItemDecoration(SpacingItemDecoration(0))
            }.also { setContentView(it) }
        }
    }

    /**
     * The options are installed when the sheet is first built. A tap writes the option text into
     * tv_end_look, and submitPush turns that text back into a number. Referring to answerTypeSheet
     * inside its own initializer works because the listener only runs after the lazy value has
     * been created.
     */
    private val answerTypeSheet: BottomSheetDialog by lazy {
        BottomSheetDialog(this).apply {
            RecyclerView(this@PushActivity).apply {
                layoutManager = LinearLayoutManager(this@PushActivity)
                adapter = answerTypeAdapter
                answerTypeAdapter.q0(listOf("截止后查看", "交卷后查看"))
                answerTypeAdapter.t0 { _, _, position ->
                    answerTypeAdapter.F(position)?.apply {
                        val tvEndLook: TextView = this@PushActivity.find(R.id.tv_end_look)
                        tvEndLook.text = this
                        answerTypeSheet.dismiss()
                    }
                }
                addItemDecoration(SpacingItemDecoration(0))
            }.also { setContentView(it) }
        }
    }

    /**
     * Same pattern for tv_answer_look: submitPush sends 1 when the label reads "立即查看" and 2 for
     * any other text, including the untouched placeholder.
     */
    private val answerLookSheet: BottomSheetDialog by lazy {
        BottomSheetDialog(this).apply {
            RecyclerView(this@PushActivity).apply {
                layoutManager = LinearLayoutManager(this@PushActivity)
                adapter = answerLookAdapter
                answerLookAdapter.q0(listOf("立即查看", "永不查看"))
                answerLookAdapter.t0 { _, _, position ->
                    answerLookAdapter.F(position)?.apply {
                        val tvAnswerLook: TextView = this@PushActivity.find(R.id.tv_answer_look)
                        tvAnswerLook.text = this
                        answerLookSheet.dismiss()
                    }
                }
                addItemDecoration(SpacingItemDecoration(0))
            }.also { setContentView(it) }
        }
    }

    /**
     * Writes into tv_point. Unlike the other two options, submitPush maps "立即查看" to 0 and any
     * other text to 1.
     */
    private val scoreSheet: BottomSheetDialog by lazy {
        BottomSheetDialog(this).apply {
            RecyclerView(this@PushActivity).apply {
                layoutManager = LinearLayoutManager(this@PushActivity)
                adapter = scoreAdapter
                scoreAdapter.q0(listOf("立即查看", "永不查看"))
                scoreAdapter.t0 { _, _, position ->
                    scoreAdapter.F(position)?.apply {
                        val tvPoint: TextView = this@PushActivity.find(R.id.tv_point)
                        tvPoint.text = this
                        scoreSheet.dismiss()
                    }
                }
                addItemDecoration(SpacingItemDecoration(0))
            }.also { setContentView(it) }
        }
    }

    // 时间选择的最大跨度：十年
    private val yearMillis: Long = 10L * 365 * 24 * 60 * 60 * 1000
    /**
     * The text produced here is shown in the time labels and later sent unchanged as startTime and
     * endTime. Changing the pattern therefore changes what pushTask receives.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Lazy, so the System.currentTimeMillis() values passed to the builder are taken when the
     * picker is first opened, not when the activity starts. The callback formats the picked millis
     * into tv_start_time and closes the dialog.
     */
    private val startPicker: ym0 by lazy {
        ym0.a()
            .b(jn0 { dialog, millis ->
                val tvStartTime: TextView = find(R.id.tv_start_time)
                tvStartTime.text = formatTime(millis)
                dialog.dismiss()
            })
            .c("取消").l("确定").n("时间选择")
            .s("年").k("月").f("日")
            .g("时").j("分")
            .e(false).i(System.currentTimeMillis())
            .h(System.currentTimeMillis() + yearMillis).d(System.currentTimeMillis())
            .m(ContextCompat.getColor(this, R.color.colorPrimary))
            .o(gn0.ALL)
            .p(ContextCompat.getColor(this, R.color.time_picker_selected_bg)).q(ContextCompat.getColor(this, R.color.colorPrimary))
            .r(12)
            .a()
    }

    /**
     * Mirrors startPicker but writes tv_end_time. The two pickers are independent, and neither
     * reads the other's value.
     */
    private val endPicker: ym0 by lazy {
        ym0.a()
            .b(jn0 { dialog, millis ->
                val tvEndTime: TextView = find(R.id.tv_end_time)
                tvEndTime.text = formatTime(millis)
                dialog.dismiss()
            })
            .c("取消").l("确定").n("时间选择")
            .s("年").k("月").f("日")
            .g("时").j("分")
            .e(false).i(System.currentTimeMillis())
            .h(System.currentTimeMillis() + yearMillis).d(System.currentTimeMillis())
            .m(ContextCompat.getColor(this, R.color.colorPrimary))
            .o(gn0.ALL)
            .p(ContextCompat.getColor(this, R.color.time_picker_selected_bg)).q(ContextCompat.getColor(this, R.color.colorPrimary))
            .r(12)
            .a()
    }

    @SuppressLint("SetTextI18n")
    override fun afterInit() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        val llSchool: LinearLayout = find(R.id.ll_select_school)
        llSchool.setOnClickListener {
            schoolSheet.show()
        }

        val llGrade: LinearLayout = find(R.id.ll_select_grade)
        llGrade.setOnClickListener {
            gradeSheet.show()
        }

        val llBatch: LinearLayout = find(R.id.ll_batch)
        llBatch.setOnClickListener {
            batchSheet.show()
        }

        val llAnswerType: LinearLayout = find(R.id.ll_answer_type)
        llAnswerType.setOnClickListener {
            answerTypeSheet.show()
        }

        val llAnswerLook: LinearLayout = find(R.id.ll_answer_look)
        llAnswerLook.setOnClickListener {
            answerLookSheet.show()
        }

        val llPoint: LinearLayout = find(R.id.ll_point)
        llPoint.setOnClickListener {
            scoreSheet.show()
        }

        // Tapping the batch already shown returns early, before dismiss, so the sheet stays open.
        // Otherwise batchId takes the item's BatchId.
        batchAdapter.t0 { _, _, position ->
            val item = batchAdapter.F(position)
            item?.run {
                val tvBatch: TextView = find(R.id.tv_batch)
                if (tvBatch.text.toString() == Name) return@t0
                tvBatch.text = Name
                this@PushActivity.batchId = BatchId
                batchSheet.dismiss()
            }
        }
        // A different school updates schoolId and resets the class and group count labels. Classes
        // reload only if a grade is also set.
        schoolAdapter.t0 { _, _, position ->
            val item = schoolAdapter.F(position)
            item?.apply {

                val tvSelectSchool: TextView = find(R.id.tv_select_school)
                if (tvSelectSchool.text.toString() == SchoolName) return@t0
                tvSelectSchool.text = this.SchoolName
                this@PushActivity.schoolId = this.SchoolId
                schoolSheet.dismiss()

                val tvSelectClassCount: TextView = find(R.id.tv_select_class_count)
                tvSelectClassCount.text = "请选择"

                val tvSelectGroupCount: TextView = find(R.id.tv_select_group_count)
                tvSelectGroupCount.text = "请选择"

                // gradeId starts at -1, so choosing a school alone never triggers loadClasses; the
                // grade listener covers the other order.
                if (this@PushActivity.schoolId != -1 && this@PushActivity.gradeId != -1) loadClasses()
            }
        }
        // Comparing with the displayed name makes a re-tap of the current grade a no-op. Here only
        // the class count label is reset, because loadClasses resets the student label itself.
        gradeAdapter.t0 { _, _, position ->
            val gradeItem = gradeAdapter.F(position)
            gradeItem?.apply {
                val tvSelectGrade: TextView = find(R.id.tv_select_grade)
                if (tvSelectGrade.text.toString() == gradeName) return@t0
                tvSelectGrade.text = this.gradeName
                this@PushActivity.gradeId = this.gradeId
                gradeSheet.dismiss()
                val tvSelectClassCount: TextView = find(R.id.tv_select_class_count)
                tvSelectClassCount.text = "请选择"
                if (this@PushActivity.schoolId != -1 && this@PushActivity.gradeId != -1) loadClasses()
            }
        }

        // Receives the number of checked classes. For example, 3 shows "已选3个班", and 0 goes back to
        // the placeholder that submitPush treats as unset.
        classAdapter.setCountListener {
            if (it == 0) {
                val tvSelectClassCount: TextView = find(R.id.tv_select_class_count)
                tvSelectClassCount.text = "请选择"
            } else {
                val tvSelectClassCount: TextView = find(R.id.tv_select_class_count)
                tvSelectClassCount.text = "已选${it}个班"

            }
        }

        // Checking a class starts an asynchronous fetch of its groups. Unchecking drops that
        // class's groups and every listed student with the same teamId.
        classAdapter.setCheckedListener { name, teamId, isChecked ->
            if (isChecked) {
                loadGroups(name, teamId)
            } else {
                groupAdapter.removeGroup(name, teamId)
                memberAdapter.removeByTeam(teamId)
            }
        }

        groupAdapter.setCountListener {
            if (it == 0) {
                val tvSelectGroupCount: TextView = find(R.id.tv_select_group_count)
                tvSelectGroupCount.text = "请选择"
            } else {
                val tvSelectGroupCount: TextView = find(R.id.tv_select_group_count)
                tvSelectGroupCount.text = "已选${it}个组"
            }
        }

        // Checking a group fetches its students. Unchecking removes only the students matching
        // both teamId and groupId, so other groups of the same class stay.
        groupAdapter.setCheckedListener { groupId, teamId, isChecked ->
            if (isChecked) {
                loadStudents(groupId, teamId)
            } else {
                memberAdapter.removeByGroupAndTeam(teamId, groupId)
            }
        }

        // Keeps selectedAdapter in step with single checkboxes, then rebuilds the label from its
        // count. For example, 5 selected shows "已选5个学生", and 0 shows the placeholder.
        memberAdapter.setOnStudentChecked { student, isChecked ->
            if (isChecked) selectedAdapter.addItem(student)
            else selectedAdapter.removeItem(student)

            if (selectedAdapter.getCount() == 0) {
                val tvSelectStudentCount: TextView = find(R.id.tv_select_student_count)
                tvSelectStudentCount.text = "请选择"
            } else {
                val tvSelectStudentCount: TextView = find(R.id.tv_select_student_count)
                tvSelectStudentCount.text = "已选${selectedAdapter.getCount()}个学生"
            }
        }

        // Bulk version of the listener above for a whole group at once. The label logic is the
        // same, written as one expression.
        memberAdapter.setOnGroupChecked { list, isChecked ->
            if (isChecked) selectedAdapter.j(list)
            else selectedAdapter.removeItems(list)

            val tvSelectStudentCount: TextView = find(R.id.tv_select_student_count)
            tvSelectStudentCount.text = if (selectedAdapter.getCount() == 0) "请选择" else "已选${selectedAdapter.getCount()}个学生"
        }

        // An empty search box restores the full member list, and any other text filters it by
        // name. Nothing else in the screen reacts to typing.
        val ivSearch: ImageView = find(R.id.iv_search)
        ivSearch.setOnClickListener {
            val etSearch: EditText = find(R.id.edit_search)
            if (TextUtils.isEmpty(etSearch.text.toString())) memberAdapter.refreshData()
            else {
                val etSearch: EditText = find(R.id.edit_search)
                memberAdapter.filterByName(etSearch.text.toString())
            }
        }

        // The fragment tags "start" and "end" keep the two picker dialogs distinct in
        // supportFragmentManager.
        val llStartTime: LinearLayout = find(R.id.ll_start_time)
        llStartTime.setOnClickListener {
            startPicker.show(supportFragmentManager, "start")
        }

        val llEndTime: LinearLayout = find(R.id.ll_end_time)
        llEndTime.setOnClickListener {
            endPicker.show(supportFragmentManager, "end")
        }

        val btnSubmit: FancyButton = find(R.id.btn_submit)
        btnSubmit.setOnClickListener {
            submitPush()
        }
    }

    /**
     * The list views get their adapters before the first requests go out, so the school and batch
     * responses land in adapters that are already attached.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val tvTitle: TextView = find(R.id.tvTitle)
        tvTitle.text = intent.getStringExtra("name")
        initRecyclerViews()
        loadSchoolsAndBatches()
    }

    /**
     * 推送
     */
    private fun submitPush() {
        val tvSelectSchool: TextView = find(R.id.tv_select_school)
        // Both checks are needed because the label and schoolId are set in different places;
        // either one still at its unset value blocks the push.
        if (tvSelectSchool.text.toString() == "请选择" || schoolId == -1) {
            Logger.toast("你没有指定学校，无法进行任何操作")
            return
        }

        val tvSelectGrade: TextView = find(R.id.tv_select_grade)
        if (tvSelectGrade.text.toString() == "请选择" || gradeId == -1) {
            Logger.toast("请先选择年级")
            return
        }
        // An empty string means no class is checked, which is the only class-level check made
        // here.
        val classIds = classAdapter.getCheckedIdsString()
        if (TextUtils.isEmpty(classIds)) {
            Logger.toast("请至少选择一个班")
            return
        }

        val tvStartTime: TextView = find(R.id.tv_start_time)
        val startTime = tvStartTime.text.toString()

        val tvEndTime: TextView = find(R.id.tv_end_time)
        val endTime = tvEndTime.text.toString()
        if (startTime == "请选择") {
            Logger.toast("请选择开始时间")
            return
        }
        if (endTime == "请选择") {
            Logger.toast("请选择结束时间")
            return
        }

        //学生IDs
        val studentIds = selectedAdapter.getStudentIdsString()

        // Shown only after every early return, so no validation failure can leave a non-cancelable
        // dialog on screen.
        showProgress()

        val etAnswerTime: EditText = find(R.id.et_answer_time)
        val answerTime = etAnswerTime.text.toString().trim() // answerTime  答题时间


        val tvEndLook: TextView = find(R.id.tv_end_look)
        // A plain text comparison: "截止后查看" gives 1, and anything else gives 2, including the
        // placeholder if the sheet was never opened.
        val endLook = if (tvEndLook.text.toString() == "截止后查看") 1 else 2
        val tvAnswerLook: TextView = find(R.id.tv_answer_look)
        val answerLook = if (tvAnswerLook.text.toString() == "立即查看") 1 else 2
        val tvPoint: TextView = find(R.id.tv_point)
        val point = if (tvPoint.text.toString() == "立即查看") 0 else 1

        // Arguments are passed by position, so their order must match the pushTask declaration.
        // gradeId and batchId are sent as strings; for example, batchId 7 becomes "7" and -1
        // becomes "".
        val pushOb = api.pushTask(paperId, schoolId, startTime, endTime, answerTime, endLook, answerLook, point, if (batchId == -1) "" else batchId.toString(), gradeId.toString(), classIds, studentIds)
            .D(Schedulers.io())
            .r(AndroidSchedulers.mainThread())
            .z({
                dismissProgress()
                // Both handlers dismiss the dialog first. On success the server message is shown,
                // this screen finishes and MyPushActivity opens; otherwise a fixed failure toast
                // is shown and the form stays filled.
                if (it.isSuccess) {
                    Logger.toast(it.message)
                    finish()
                    startActivity(intentFor<MyPushActivity>())
                } else Logger.toast("推送失败")
            }, {
                dismissProgress()
                Logger.error(it.message ?: "未知错误，请重启应用")
            })
        subscriptions.add(pushOb)
    }

    /**
     * The fragment is created once and reused for later submits. setCancelable(false) keeps the
     * user from closing it while the request runs.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newBuilder()
                .setCancelable(false)
                .setLayoutRes(R.layout.dialog_push_progress)
                .create(this, 260)
        }
        progressDialog?.show(supportFragmentManager, "push_progress")
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * 加载学校的班级
     */
    private fun loadClasses() {
        if (schoolId == -1) {
            Logger.toast("请先选择学校")
            return
        }
        if (gradeId == -1) {
            Logger.toast("请先选择年级")
            return
        }

        // 清空之前的分组和学生
        groupAdapter.q0(null)
        // Group, member and selection lists are cleared before the request, because the classes
        // they came from are about to be replaced.
        memberAdapter.q0(null)
        selectedAdapter.q0(null)
        val tvSelectStudentCount: TextView = find(R.id.tv_select_student_count)
        tvSelectStudentCount.text = "请选择"

        // classAdapter is touched only when a response arrives; on error only a message is logged.
        val classOb = api.getClassTeams(schoolId, gradeId)
            .D(Schedulers.io())
            .r(AndroidSchedulers.mainThread())
            .z({
                classAdapter.q0(it.data)
            }, {
                Logger.error(it.message ?: "未知错误，请重启应用")
            })
        subscriptions.add(classOb)
    }

    /**
     * 获取班级的组[Group]
     */
    private fun loadGroups(className: String, classId: Int) {
        val groupOb = api.getClassGroups(classId)
            .D(Schedulers.io())
            .r(AndroidSchedulers.mainThread())
            .z({
                if (it.data.isEmpty()) Logger.toast("该班级下没有分组")
                val grouplist = mutableListOf<MyGroup>()
                grouplist.add(MyGroup(true, className))
                it.data.forEach { group ->
                    grouplist.add(MyGroup(group))
                }
                if (!grouplist.isNullOrEmpty())
                    groupAdapter.j(grouplist)

            }, {
                Logger.error(it.message ?: "未知错误，请重启应用")
            })

        subscriptions.add(groupOb)
    }

    /**
     * 加载组[Group]对应的学生
     */
    private fun loadStudents(groupId: Int, teamId: Int) {
        val studentOb = api.getStudent(teamId, groupId)
            .D(Schedulers.io())
            .r(AndroidSchedulers.mainThread())
            .z({
                // The empty case only shows a toast; memberAdapter is left unchanged.
                if (it.data.isEmpty()) Logger.toast("该分组下没有学生")
                if (!it.data.isNullOrEmpty()) {
                    memberAdapter.j(it.data)
                    memberAdapter.addStudents(it.data)
                }
            }, {
                Logger.error(it.message ?: "未知错误，请重启应用")
            })
        subscriptions.add(studentOb)
    }

    /**
     * 加载学校和批次
     */
    private fun loadSchoolsAndBatches() {
        val schoolOb = api.getSchool()
            .D(Schedulers.io())
            .r(AndroidSchedulers.mainThread())
            .z({
                schoolAdapter.q0(it.data)
                if (!it.data.isNullOrEmpty()) {
                    val tvSelectSchool: TextView = find(R.id.tv_select_school)
                    tvSelectSchool.text = it.data[0].SchoolName
                    schoolId = it.data[0].SchoolId
                }
            }, {
                Logger.error(it.message ?: "未知错误，请重启应用")
            })
        subscriptions.add(schoolOb)

        val batchOb = api.getBatches()
            .D(Schedulers.io())
            .r(AndroidSchedulers.mainThread())
            .z({
                // Only fills the sheet's adapter; batchId stays -1 until the teacher taps a batch.
                batchAdapter.q0(it.data)
            }, {
                Logger.error(it.message ?: "未知错误，请重启应用")
            })
        subscriptions.add(batchOb)
    }

    /**
     * Attaches the adapters of the four inline lists: classes, groups, members and selected
     * students. The sheet lists build their own RecyclerViews instead.
     */
    private fun initRecyclerViews() {
        val rvClass: RecyclerView = find(R.id.rvClass)
        rvClass.adapter = classAdapter

        val rvGroup: RecyclerView = find(R.id.rvGroup)
        rvGroup.adapter = groupAdapter

        val rvMember: RecyclerView = find(R.id.rvMember)
        rvMember.adapter = memberAdapter

        val rvSelected: RecyclerView = find(R.id.rvSelected)
        rvSelected.adapter = selectedAdapter
    }

    /**
     * Shared by both picker callbacks. For example, millis from the picker become "yyyy-MM-dd
     * HH:mm:ss" text in CHINA-locale formatting.
     */
    private fun formatTime(time: Long): String {
        val date = Date(time)
        return dateFormat.format(date)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Calls c() on every subscription ever stored, including ones whose requests have already
        // finished.
        subscriptions.forEach {
            it.c()
        }
    }
}
