/*
 * Shows one PK item's details, fetched by the id passed in the intent, and lets the user open its
 * attachments, play its video and start or view the evaluation. initData reads the id and calls
 * loadDetails, whose response goes to showDetails; that fills the views, moves the first type-3
 * document into the embedded player and gives the rest to the attachment adapter. showDetails also
 * stores status and endTargets, which startPk later forwards together with the id. Tapping an
 * attachment previews type 3 directly, otherwise opens a file already on disk or downloads it
 * first. The lifecycle overrides keep the player and orientationUtils in step with pause, resume,
 * rotation and destroy.
 */
package com.welnetro.teacher.ui.kxkl

import android.Manifest
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.ui.preview.PreviewVideoActivity
import com.welnetro.teacher.vo.entity.EndTarget
import com.welnetro.teacher.vo.entity.PkDetails
import com.welnetro.teacher.widget.LoadingDialogFragment
import com.liulishuo.okdownload.DownloadTask
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.xiaofu.lib_base_xiaofu.img.GlideApp

import java.text.DecimalFormat
import java.util.ArrayList
import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pk_details.*

import unnamed.ApiResponse
import unnamed.DocumentAdapter as AttachmentAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.okdownload.core.cause.EndCause as ErrorType
import unnamed.FileHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.LogUtil
import unnamed.PrefsHelper
import com.liulishuo.okdownload.core.listener.DownloadListener2 as SimpleDownloadListener
import unnamed.TeacherApi
import unnamed.f01
import unnamed.kt0
import unnamed.l01
import unnamed.ro1
import unnamed.st0
import unnamed.vu0
import unnamed.yt0

/**
 * PK 活动详情
 */
class PkDetailsActivity : BaseActivity() {
    /**
     * Declared lateinit, so it must be set before loadDetails or startPk runs, or reading it
     * throws.
     */
    @Inject
    lateinit var api: TeacherApi

    /**
     * Becomes true only in the player callback e set up in setupVideoPlayer, and with paused it
     * decides whether rotation changes reach the player.
     */
    private var videoPrepared: Boolean = false
    /**
     * Set by onPause and cleared by onResume, so configuration changes are ignored while the
     * screen is in the background.
     */
    private var paused: Boolean = false
    /**
     * Stays null unless a type-3 document arrives, because only setupVideoPlayer creates it; that
     * is why onBackPressed and onDestroy check for null first.
     */
    private var orientationUtils: OrientationUtils? = null
    /**
     * Copied from the loaded details and forwarded to the next screen by startPk; the value 2 also
     * selects the button's second label in showDetails.
     */
    private var status: Int = 0
    /**
     * Holds -1 when the intent has no "id" extra, and that value is then sent to the API and
     * passed on as it is.
     */
    private var pageId = -1
    private val adapter = AttachmentAdapter()
    /**
     * Remains null until showDetails runs, so a startPk that succeeds earlier passes null under
     * "endTarget".
     */
    private var endTargets: ArrayList<EndTarget>? = null
    /**
     * Lazy, so the dialog is created on the first download and the same instance serves every
     * later download.
     */
    private val loadingDialog by lazy {
        LoadingDialogFragment()
            .apply { setMessage("请稍微...") }
    }

    override fun initView() {
        // The synthetic properties such as rv_attachment and detail_player look up their views in
        // this layout.
        setContentView(R.layout.activity_pk_details)
    }

    override fun initData(savedInstanceState: Bundle?) {
        pageId = intent.getIntExtra("id", -1)

        // The adapter is attached empty here and receives its list only once showDetails runs.
        rv_attachment.adapter = adapter

        loadDetails()
    }

    override fun afterInit() {
        toolbar.setNavigationOnClickListener { onBackPressed() }

        page_start.setOnClickListener { startPk() }
        kxkl_average.setOnClickListener {
            // Passes the page id under the key "id", the same key that initData reads from its own
            // intent.
            ro1.c(this, AverageActivity::class.java, arrayOf<Pair<String, Any?>>("id" to pageId))
        }
        kxkl_people_count.setOnClickListener {
            ro1.c(this, EvaluationListActivity::class.java, arrayOf<Pair<String, Any?>>("id" to pageId))
        }

        // The adapter holds only the non-video documents, because showDetails removes the one it
        // plays inline.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val doc = adapter.getItem(position)
                if (doc != null) {
                    val url = doc.url
                    val value = doc.id.toDouble()
                    val name = doc.name
                    // The suffix runs from the last dot in the url to its end. For id 12, name
                    // "plan" and url "files/plan.pdf", the local name is "12.0plan.pdf", because
                    // the id is turned into a Double first.
                    val end = url.lastIndexOf(".")
                    // The substring keeps the dot, so fileName ends with an extension such as
                    // ".pdf".
                    val substring = url.substring(end)
                    val fileName = value.toString() + name + substring
                    LogUtil.info(fileName)
                    LogUtil.info(doc.url)

                    // Type-3 items go straight to the preview screen by url; every other type
                    // first goes through vu0 with the two storage permission names.
                    if (doc.type==3){
                        PreviewVideoActivity.start(this@PkDetailsActivity,doc.name,doc.url)
                    }else {
                        vu0(this@PkDetailsActivity)
                            .l(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            .B {
                                // On true, the name built above is looked up in FileHelper, so a
                                // document whose id, name and suffix match an earlier download
                                // opens without a network request.
                                if (it) {
                                    val resource = FileHelper
                                    if (resource.exists(fileName)) {
                                        val file = resource.getFile(fileName)
                                        resource.openFile(this@PkDetailsActivity, file)
                                    } else {
                                        // The download is stored under the same fileName, so the
                                        // next tap on this item takes the exists branch.
                                        downloadFile(fileName, doc.url)
                                    }
                                } else {
                                    Toast.makeText(
                                        this@PkDetailsActivity
                                        , "您拒绝了必要权限，无法使用，请授权后使用~"
                                        , Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                    }
                }
            }

        })
    }

    /**
     * 获取PK详情
     */
    private fun loadDetails() {
        // Requests the details for pageId; the object passed to a supplies the handlers d, b and a
        // for the result.
        api.getPkItemDetails(pageId)
            .d(Schedulers.io())
            .b(AndroidSchedulers.mainThread())
            .a(object : f01<ApiResponse<PkDetails>> {
                // The l01 argument is dropped, so nothing here keeps a handle to the request.
                override fun d(d: l01) {}

                override fun b(t: ApiResponse<PkDetails>) {
                    // The response body goes to showDetails only when the request succeeded.
                    val data = t.data()
                    if (t.isSuccess() && data != null) {
                        showDetails(data)
                    } else {
                        Toast.makeText(this@PkDetailsActivity, t.message(), Toast.LENGTH_SHORT).show()
                    }
                }

                // A thrown error is only logged and toasted; the views keep their layout defaults.
                override fun a(e: Throwable) {
                    LogUtil.error(e.message)
                    Toast.makeText(this@PkDetailsActivity, "加载失败，请重试", Toast.LENGTH_SHORT).show()
                }

            })
    }

    @SuppressLint("SetTextI18n")
    private fun showDetails(details: PkDetails) {
        // Only the first type-3 document becomes the inline video; any later type-3 items stay in
        // the list and open through the preview screen.
        if (details.documentList.isNotEmpty()) {
            val find = details.documentList.find { it.type == 3 }
            if (find != null) {
                setupVideoPlayer(find.url, find.name)
                // Removing it before q0 keeps the inline video out of the attachment list.
                details.documentList.remove(find)
            } else {
                video_title.visibility = View.GONE
                detail_player.visibility = View.GONE
            }
            adapter.q0(details.documentList)
        } else {
            // With no documents, the attachment and video sections are hidden and setupVideoPlayer
            // never runs, so orientationUtils stays null.
            holder_line_3.visibility = View.GONE
            rv_attachment.visibility = View.GONE
            video_title.visibility = View.GONE
            detail_player.visibility = View.GONE
        }
        page_name.text = details.title
        page_teacher_name.text = String.format("授课老师：%s", details.teacherName)
        page_subject.text = "科目：" + details.subjectTypeName
        page_time.text = details.startDatetime
        page_title.text = details.title
        page_type.text = details.classTypeName
        page_description.text = details.description
        kxkl_people_count.text = "评课次数：${details.sumCount} 次"
        // The pattern keeps at least one integer digit and exactly two decimals, so an average of
        // 7.5 shows as "7.50 分" and 0 as "0.00 分".
        kxkl_average.text = DecimalFormat("######0.00")
            .format(details.average)
                .toString() + " 分"
        status=details.status
        // Status 2 selects the first label, every other status the second; startPk runs the same
        // request either way.
        page_start.text = if (details.status == 2) {
            "查看评课"
        } else {
            "开始评课"
        }
        endTargets = details.endTarget
        // Every branch loads the same details.url and differs only in its placeholder drawable; 20
        // and any id outside 1–22 fall to the else branch.
        when (details.subjectTypeId) {
            1 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_geography)
                .into(imageView)

            2 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_chemistry)
                .into(imageView)

            3 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_history)
                .into(imageView)

            4 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_fine_arts)
                .into(imageView)

            5 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_biology)
                .into(imageView)

            6 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_calligraphy)
                .into(imageView)

            7 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_math)
                .into(imageView)

            8 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_sports)
                .into(imageView)

            9 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_physics)
                .into(imageView)

            10 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_internet)
                .into(imageView)

            11 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_music)
                .into(imageView)

            12 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_english)
                .into(imageView)

            13 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_chinese)
                .into(imageView)

            14 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_politics)
                .into(imageView)

            15 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_write)
                .into(imageView)

            16 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_science)
                .into(imageView)

            17 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_weekend_training)
                .into(imageView)

            18 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_computer)
                .into(imageView)

            19 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_psychology)
                .into(imageView)

            21 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_dance)
                .into(imageView)

            22 -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_art)
                .into(imageView)

            else -> GlideApp.with(this@PkDetailsActivity)
                .load(details.url)
                .placeholder(R.drawable.ic_page_other)
                .into(imageView)
        }
    }

    /**
     * Runs only from showDetails when a type-3 document exists, and sets up the player, its
     * fullscreen button and orientationUtils together.
     */
    private fun setupVideoPlayer(url: String, title: String) {
        video_title.text = title
        detail_player.titleTextView.visibility = View.GONE
        detail_player.backButton.visibility = View.GONE
        detail_player.backButton.setOnClickListener {
            onBackPressed()
        }

        orientationUtils = OrientationUtils(this, detail_player)

        // Orientation handling stays off until callback e turns it on, so rotation does nothing
        // before the video is ready.
        orientationUtils!!.isEnable = false

        // The built options, url and title included, are applied to detail_player by build at the
        // end of the chain.
        st0().setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(url)
            .setCacheWithPlay(false)
            .setVideoTitle(title)
            .setVideoAllCallBack(object : yt0() {
                // The only place that sets videoPrepared, and it enables orientation handling at
                // the same moment.
                override fun e(url: String, vararg objects: Any?) {
                    super.e(url, *objects)
                    orientationUtils!!.isEnable = true
                    videoPrepared = true
                }

                // Calls backToProtVideo on orientationUtils when the player reports n.
                override fun n(url: String, vararg objects: Any?) {
                    super.n(url, *objects)
                    if (orientationUtils != null) orientationUtils!!.backToProtVideo()
                }
            }).setLockClickListener { view, lock ->
                orientationUtils?.run {
                    isEnable = !lock
                }
            }
            .build(detail_player)
        detail_player.fullscreenButton.setOnClickListener {
            // resolveByClick runs before startWindowFullscreen; orientationUtils is non-null here
            // because it is created above before this listener is attached.
            orientationUtils!!.resolveByClick()
            detail_player.startWindowFullscreen(this,true, true)
        }
    }

    /**
     * 开始/查看评课
     */
    private fun startPk() {
        // Sends updatePkStatus first and moves on only when the response reports success.
        api.updatePkStatus(pageId)
            .d(Schedulers.io())
            .b(AndroidSchedulers.mainThread())
            .a(object : f01<ApiResponse<out Any>> {
                override fun d(d: l01) {

                }

                override fun b(t: ApiResponse<out Any>) {
                    if (t.isSuccess()) {
                        // Forwards the id, the stored end targets and status, and the teacher id
                        // from PrefsHelper under the keys shown.
                        ro1.c(
                            this@PkDetailsActivity, PkPageActivity::class.java,
                            arrayOf<Pair<String, Any?>>(
                                "id" to pageId,
                                "endTarget" to endTargets,
                                "status" to status,
                                "teacherId" to PrefsHelper.getTeacherId()
                            )
                        )
                        // Finishing this screen means going back from the next one skips these
                        // details.
                        finish()
                    } else {
                        Toast.makeText(this@PkDetailsActivity, t.message(), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun a(e: Throwable) {
                    LogUtil.error(e.message)
                    Toast.makeText(this@PkDetailsActivity, "请求失败，请重试", Toast.LENGTH_SHORT).show()
                }

            })

    }

    /**
     * urlName is the local file name built in the click handler; the file is written into
     * FileHelper.downloadDir().
     */
    private fun downloadFile(urlName: String, url: String) {
        loadingDialog.showLoading(supportFragmentManager)
        val builder = DownloadTask.Builder(url, FileHelper.downloadDir())
            .apply {
                setFilename(urlName)
                // Progress callbacks come at most every 30 ms.
                setMinIntervalMillisCallbackProcess(30)
                // With false, okdownload fetches the file again even if the same task finished
                // before.
                setPassIfAlreadyCompleted(false)
            }
        val task = builder.build()

        task?.enqueue(object : SimpleDownloadListener() {
            // a2 is called first for every end cause; only COMPLETED opens the file and only ERROR
            // shows a message, so other causes such as a cancel end silently.
            override fun taskEnd(task: DownloadTask, cause: ErrorType, realCause: Exception?) {
                loadingDialog.a2()
                if (cause == ErrorType.COMPLETED) {
                    val resource = FileHelper

                    val file = resource.getFile(urlName)
                    resource.openFile(this@PkDetailsActivity, file)

                } else if (cause == ErrorType.ERROR) {
                    LogUtil.error(realCause?.message)
                    Toast.makeText(this@PkDetailsActivity, "文件打开失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }

            override fun taskStart(task: DownloadTask) {}
        })
    }

    /**
     * The video is returned to portrait first, and when kt0.p returns true the default back
     * handling is skipped.
     */
    override fun onBackPressed() {
        if (orientationUtils != null) orientationUtils!!.backToProtVideo()
        if (kt0.p(this)) return
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation goes to the player only after the video is ready and while the screen is in the
        // foreground.
        if (videoPrepared && !paused)
            detail_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is always released, whether or not it reached the callback that sets
        // videoPrepared.
        detail_player.currentPlayer.release()
        // orientationUtils is null when the page had no video, hence the check.
        if (orientationUtils != null) orientationUtils!!.releaseListener()
    }

    override fun onPause() {
        // The video is paused before super.onPause, and paused is set only afterwards.
        detail_player.currentPlayer.onVideoPause()
        super.onPause()
        paused = true
    }

    override fun onResume() {
        // The player resumes with false before super.onResume, and paused is cleared last.
        detail_player.currentPlayer.onVideoResume(false)
        super.onResume()
        paused = false
    }
}
