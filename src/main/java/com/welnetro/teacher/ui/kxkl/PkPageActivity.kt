/*
 * Drives one evaluation page: a text comment, a list of images and a list of voice recordings,
 * plus a hidden PkItemFragment that the score button reveals. While the page is editable (status
 * other than 2), each edit, deletion or finished upload rebuilds a PkTotal from both adapters and
 * the trimmed text and caches it in PkViewModel. With status 2 the page is read-only and is filled
 * from viewModel.totalData after loadPack. initView must run before initData, because it sets
 * status, id and teacherId and adds the fragment that later code reads. Ending the session first
 * checks the view model's cached scores and total, then hands id and endTargets to
 * PkFinalCommitActivity.
 */
package com.welnetro.teacher.ui.kxkl

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.bus.EventBus
import com.welnetro.teacher.bus.Subscribe
import com.welnetro.teacher.ui.SinglePreviewActivity
import com.welnetro.teacher.vo.entity.EndTarget
import com.welnetro.teacher.vo.entity.KxklPack
import com.welnetro.teacher.vo.entity.PkTotal
import com.welnetro.teacher.vo.entity.UploadPic
import com.welnetro.teacher.widget.LoadingDialogFragment
import com.welnetro.teacher.widget.MaxHeightRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import unnamed.ApiCall
import unnamed.ApiCallback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.AudioPlayer
import unnamed.PkImageAdapter
import unnamed.PkRecordAdapter
import unnamed.PrefsHelper
import unnamed.dk1
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ik1
import unnamed.ix0
import unnamed.jr1
import unnamed.jx0
import unnamed.l01
import unnamed.PickerImageEngine as lo
import unnamed.of0
import unnamed.op1
import unnamed.v01
import unnamed.vu0
import unnamed.wj
import unnamed.wz0
import unnamed.xx0
import unnamed.y01
import unnamed.yj
import unnamed.yo1
import unnamed.zz0

/**
 * The suppression covers the record button's touch listener, which consumes events without ever
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class PkPageActivity : BaseActivity() {
    /**
     * Passed at the end of the picker chain and compared in onActivityResult, so only results
     * carrying 23 lead to an image upload.
     */
    private val requestCode = 23
    /**
     * Stays -1 if the intent has no "id" extra; it is then still passed to loadItems, loadPack and
     * the started activities.
     */
    private var id = -1
    /**
     * Only the value 2 is tested anywhere here: it switches the page to read-only mode and to
     * loading saved content.
     */
    private var status = 0
    /**
     * Replaced in initView by the intent extra through !!, so a missing "teacherId" extra throws
     * there.
     */
    private var teacherId: String = PrefsHelper.getTeacherId()
    private var anonymous = 0
    /**
     * Never read here except to be passed unchanged to PkFinalCommitActivity.
     */
    private var endTargets: ArrayList<EndTarget>? = null
    private lateinit var viewModel: PkViewModel
    private lateinit var itemFragment: Fragment
    /**
     * Non-null only after a successful start and until stopRecording or onDestroy releases it.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Assigned only inside the recordDialog initializer, so startRecording and stopRecording touch
     * it safely only once that dialog has been built.
     */
    private lateinit var recordingAnim: AnimationDrawable
    /**
     * Raw screen Y coordinates of the press and of the latest move on the record button.
     */
    var startY = 0f
    var moveY = 0f
    private var timerDisposable: l01? = null
    private var timerView: TextView? = null
    /**
     * Built on first access, which happens when the record icon is tapped and the microphone
     * permission has been granted.
     */
    private val recordDialog: BottomSheetDialog by lazy {
        val dialog = BottomSheetDialog(this)
        val root = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_record_dialog, null)
        val startBtn = root.findViewById<FrameLayout>(R.id.btn_start_record)
        val closeBtn = root.findViewById<ImageButton>(R.id.btn_close)
        closeBtn.setOnClickListener {
            dialog.dismiss()
        }
        recordingAnim = root.findViewById<ImageView>(R.id.iv_anim).drawable as AnimationDrawable
        timerView = root.findViewById(R.id.tv_record)
        // Press and hold: DOWN starts recording, UP or CANCEL stops and uploads. Returning true
        // consumes DOWN so the later MOVE and UP events reach this listener.
        startBtn.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                    startBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_radius_pressed)
                    startRecording()
                }
                MotionEvent.ACTION_MOVE -> {
                    moveY = event.rawY
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    startBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_radius_primary)
                    cancelTimer()
                    stopRecording()
                    if (startY - moveY > 100) {
                        // 上滑距离目前不做处理
                    }
                }
            }
            true
        }
        dialog.setContentView(root)
        dialog
    }
    /**
     * Kept so onDestroy can dispose of the compression pipeline that uploadImages starts.
     */
    private var uploadDisposable: l01? = null
    /**
     * One slot per compressed file, filled by index as each upload answers, so order matches the
     * picked order and not the response order.
     */
    private var imagePaths: ArrayList<String?>? = null
    /**
     * Counts successful image uploads in the current batch; submitTotal compares it with
     * totalCount.
     */
    private var uploadedCount = 0
    private var totalCount = 0
    lateinit var factory: ViewModelProvider.Factory
    private val imgAdapter = PkImageAdapter()
    private val recordAdapter = PkRecordAdapter()
    private val audioPlayer = AudioPlayer()
    private var audioPath = ""
    /**
     * One dialog instance serves both the image and the audio uploads.
     */
    private val loadingDialog = LoadingDialogFragment().apply {
        setMessage("文件上传中...")
    }

    /**
     * Called after every successful image upload and does nothing until the whole batch has
     * answered. Example: with 3 pictures, uploadedCount reaching 1 or 2 passes by, and only 3
     * builds and caches the PkTotal.
     */
    private fun submitTotal() {
        if (uploadedCount == totalCount) {
            loadingDialog.a2()
            imgAdapter.j(imagePaths!!)

            val imgList = imgAdapter.x()
            val recordList = recordAdapter.x()
            val editor = find<EditText>(R.id.pk_edit).text.toString().trim()

            val total = PkTotal(imgList, recordList, editor)
            viewModel.cacheTotal(total)
        }
    }

    /**
     * Called from initData, after initView has read status from the intent. Status 2 hides the
     * attach row and the commit button and locks the text field; any other value shows and enables
     * them.
     */
    private fun updateViewsForStatus() {
        imgAdapter.setType(status)
        recordAdapter.setType(status)
        if (status == 2) {
            find<LinearLayout>(R.id.add_attach_layout).visibility = View.GONE
            find<TextView>(R.id.btn_commit).visibility = View.GONE
            find<EditText>(R.id.pk_edit).isEnabled = false
        } else {
            find<LinearLayout>(R.id.add_attach_layout).visibility = View.VISIBLE
            find<TextView>(R.id.btn_commit).visibility = View.VISIBLE
            find<EditText>(R.id.pk_edit).isEnabled = true
        }
    }

    /**
     * Checks run in a fixed order and only the first failing message is shown. Example: five
     * cached items, two with userValue 0, give "您还有2项未打分". An empty item list counts 0 and falls
     * through to the total check.
     */
    private fun checkCanSubmit(): Boolean {
        val msg = when {
            viewModel.cachedItems == null -> "课堂评测还未打分，请先进行打分"
            else -> {
                val itemRemainCount = viewModel.cachedItems?.count {
                    it.userValue == 0
                } ?: 0
                when {
                    itemRemainCount > 0 -> "您还有${itemRemainCount}项未打分"
                    viewModel.cachedTotal == null -> "未撰写评论、上传图片或录制语音"
                    else -> return true
                }
            }
        }
        toast(msg)
        return false
    }

    /**
     * Runs only when checkCanSubmit passes. Confirming starts the final commit page and finishes
     * this one, so back navigation does not return here.
     */
    private fun showEndDialog() {
        if (checkCanSubmit()) {
            AlertDialog.Builder(this)
                .setMessage("结束后需要您对本堂课进行总结评论~")
                .setPositiveButton("结束") { d, _ ->
                    d.dismiss()
                    startActivity<PkFinalCommitActivity>("id" to id, "endTarget" to endTargets)
                    finish()
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * MediaRecorder needs the source set before the output format, and the format before the
     * encoder and output file. prepare must come after all of these, or the recorder throws
     * IllegalStateException.
     */
    private fun startRecording() {
        val recorder = MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        recorder.setOutputFile(audioPath)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        // On failure the local recorder is released and the field stays null, so no animation or
        // timer starts and stopRecording skips the release block.
        try {
            recorder.prepare()
        } catch (e: IOException) {
            recorder.release()
            return
        }

        recorder.start()
        recordingAnim.start()
        startTimer()
        // The field is set only after start succeeds, so it never holds an unstarted recorder.
        this.recorder = recorder
    }

    /**
     * Called on finger release. It releases the recorder even when stop fails, then uploads
     * whatever file exists at audioPath.
     */
    private fun stopRecording() {
        recordingAnim.stop()
        recorder?.apply {
            // MediaRecorder.stop throws a RuntimeException when too little audio was captured.
            // Catching it lets release and the rest of this method still run.
            try {
                stop()
            } catch (e:Exception) {
                toast("录制时间太短")
            }

            release()
        }
        recorder = null

        val file = File(audioPath)
        // A missing or zero-length file is never sent to the server.
        if (file.exists() && file.length() > 0) {
            uploadAudio()
        }

        if (recordDialog.isShowing) {
            recordDialog.dismiss()
        }
    }

    /**
     * Any previous timer subscription is disposed first, so only one countdown updates the label
     * at a time.
     */
    private fun startTimer() {
        timerDisposable?.c()
        timerDisposable = wz0.o(0, 60, 0, 1, TimeUnit.SECONDS)
            .D(Schedulers.io())
            .r(AndroidSchedulers.mainThread())
            .i { t ->
                val remainTime = 60 - t - 1
                if (remainTime <= 5) {
                    timerView?.text = "最多还可以录制${remainTime}秒"
                }
            }
            .f {
                // Cancels this subscription and puts the label back to the idle "按住 说话" prompt.
                cancelTimer()
                timerView?.text = "按住 说话"
            }
            .h { }
            .x()
    }

    /**
     * Does not reset the label text; only the callback inside startTimer does that.
     */
    private fun cancelTimer() {
        timerDisposable?.c()
    }

    private fun uploadAudio() {
        loadingDialog.showLoading(supportFragmentManager)
        val body = ik1.c(dk1.c.b("audio/*"), File(audioPath))
        val call = ApiClient.instance.uploadService.uploadAudio(body)

        call.enqueue(object : ApiCallback<String> {
            override fun onResponse(call: ApiCall<String>?, response: Response<String>?) {
                val res = response?.body()?.let {
                    of0().i(it, UploadPic::class.java)
                }
                // The apply block below is skipped when res is null, so this line is the only
                // place that case calls a2 on the loading dialog.
                if (res == null) loadingDialog.a2()
                res?.apply {
                    recordAdapter.i(data)

                    val imgList = imgAdapter.x()
                    val recordList = recordAdapter.x()
                    val editor = find<EditText>(R.id.pk_edit).text.toString().trim()

                    val total = PkTotal(imgList, recordList, editor)
                    viewModel.cacheTotal(total)

                    loadingDialog.a2()
                }
            }

            override fun onFailure(call: ApiCall<String>, e: Throwable) {
                super.onFailure(call, e)
                loadingDialog.a2()
                toast("音频上传失败")
            }
        })
    }

    /**
     * Resets the batch counters, compresses each picked path on the io scheduler into zipList, and
     * the last callback enqueues one upload per compressed file.
     */
    private fun uploadImages(list: List<String>) {
        loadingDialog.showLoading(supportFragmentManager)
        totalCount = list.size
        uploadedCount = 0
        // Capacity only; the list starts empty, and a slot is added for each file inside the loop
        // below.
        imagePaths = ArrayList<String?>(list.size)
        val zipList = ArrayList<File>()
        uploadDisposable = zz0.t(list)
            .F(Schedulers.io())
            .x(AndroidSchedulers.mainThread())
            .C(
                y01<String> { t ->
                    //  压缩图片
                    zipList.addAll(jr1.h(this@PkPageActivity).i(File(t)).h())
                },
                y01<Throwable> {
                    loadingDialog.a2()
                    toast("图片压缩失败，请重新选择图片后重新上传")
                }, v01 {
                    for (i in 0 until zipList.size) {
                        // The slot is added before the call is enqueued, so set(curIndex) stays in
                        // range whichever response arrives first. Example: with three files, if
                        // the second answers first the list becomes [null, url2, null].
                        imagePaths!!.add(null)
                        val body = ik1.c(dk1.c.b("image/jpeg"), zipList[i])
                        // A val copy of the loop index, so each callback writes into its own slot.
                        val curIndex = i
                        val call = ApiClient.instance.uploadService.uploadImage(body)
                        call.enqueue(object : ApiCallback<String> {
                            override fun onResponse(call: ApiCall<String>?, response: Response<String>?) {
                                // A null body neither fills a slot nor increments uploadedCount,
                                // so submitTotal never reaches its condition for this batch.
                                if (response?.body() == null) {
                                    loadingDialog.a2()
                                    toast("图片上传失败，请重新选择图片后重新上传")
                                    return
                                }
                                response?.body()?.also {
                                    val image = of0().i(it, UploadPic::class.java).data
                                    imagePaths!!.set(curIndex, image)
                                    uploadedCount++
                                    submitTotal()
                                }
                            }

                            // A network failure also leaves the counter unchanged, so the batch is
                            // never cached.
                            override fun onFailure(call: ApiCall<String>, e: Throwable) {
                                super.onFailure(call, e)
                                loadingDialog.a2()
                                toast("图片上传失败，请重新选择图片后重新上传")
                            }
                        })
                    }
                }
            )

    }

    /**
     * Wires every click and list listener. The text watcher is added only while the page is
     * editable.
     */
    override fun afterInit() {
        find<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        if (status != 2) {
            find<EditText>(R.id.pk_edit).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Every keystroke rebuilds the PkTotal from s directly instead of looking up the
                // EditText again.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val imgList = imgAdapter.x()
                    val recordList = recordAdapter.x()
                    val editor = s.toString().trim()

                    val total = PkTotal(imgList, recordList, editor)
                    viewModel.cacheTotal(total)
                }

            })
        }


        // Read-only mode opens a separate details page; otherwise it reveals the fragment that
        // initView added hidden.
        find<TextView>(R.id.tv_score).setOnClickListener {
            if (status == 2) {
                startActivity<PkItemDetailsActivity>("id" to id, "teacherId" to teacherId)
            } else {
                supportFragmentManager.beginTransaction().show(itemFragment).commit()
            }

        }
        find<TextView>(R.id.tv_summary).setOnClickListener {
            startActivity<PkWebFormActivity>("id" to id, "anonymous" to anonymous)
        }
        find<TextView>(R.id.btn_commit).setOnClickListener {
            showEndDialog()
        }

        // Asks for storage and camera permissions before the picker opens. The limit passed to h
        // is 9 minus the size of imgAdapter.x(): with 4 entries, 5 more can be picked.
        find<ImageView>(R.id.iv_img).setOnClickListener {
            vu0(this).l(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .B(y01<Boolean> {
                    if (it) {
                        ix0.b(this)
                            .a(jx0.g(), false)
                            .c(true)
                            .a(true)
                            .b(xx0(true, "com.welnetro.teacher.fileprovider"))
                            .h(9 - imgAdapter.x().size)
                            .e(org.jetbrains.anko.e.a(this, 120)).j(1)
                            .l(1F)
                            .f(lo())
                            .k(true)
                            .i(true)
                            .g(10)
                            .d(requestCode)
                    } else {
                        toast("您拒绝了必要权限，无法使用，请授权后使用~")
                    }
                })

        }
        // The first tap after permission is granted also builds recordDialog, and with it
        // recordingAnim and timerView.
        find<ImageView>(R.id.iv_record).setOnClickListener {
            vu0(this).l(Manifest.permission.RECORD_AUDIO)
                .B(y01<Boolean> {
                    if (it) {
                        if (!recordDialog.isShowing) {
                            recordDialog.show()
                        }
                    } else {
                        toast("您拒绝了必要权限，无法录音，请授权后使用~")
                    }
                })
        }

        imgAdapter.t0(object : wj.i {
            override fun a(x: wj<Any, yj>, view: View, position: Int) {
                // The preview activity is started with a shared-element transition from the tapped
                // view, and the URL from imgAdapter.F(position) is sent as "imgUrl".
                val ac = ActivityOptionsCompat.makeSceneTransitionAnimation(this@PkPageActivity, view, "base_single_simple_img")
                val intent = Intent(this@PkPageActivity, SinglePreviewActivity::class.java).apply {
                    putExtra("imgUrl", imgAdapter.F(position))
                }
                ContextCompat.startActivity(this@PkPageActivity, intent, ac.toBundle())
            }

        })

        imgAdapter.r0(object : wj.h {
            override fun a(x: wj<Any, yj>, view: View, position: Int) {
                AlertDialog.Builder(this@PkPageActivity)
                    .setMessage("是否要删除该图片?")
                    .setPositiveButton("删除") { v, _ ->
                        v.dismiss()
                        // After removal the total is re-cached, so a deleted image no longer
                        // counts toward checkCanSubmit.
                        imgAdapter.x().removeAt(position)
                        imgAdapter.notifyDataSetChanged()

                        val imgList = imgAdapter.x()
                        val recordList = recordAdapter.x()
                        val editor = find<EditText>(R.id.pk_edit).text.toString().trim()

                        val total = PkTotal(imgList, recordList, editor)
                        viewModel.cacheTotal(total)
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        })
        recordAdapter.t0(object : wj.i {
            override fun a(x: wj<Any, yj>, view: View, position: Int) {

                val imageView = view.findViewById<ImageView>(R.id.iv_playing_anim)
                val anim = imageView.drawable as AnimationDrawable

                // Tapping an item whose animation is already running does nothing, so playback is
                // not restarted.
                if (anim.isRunning) {//如果条目正在播放的话，就继续播放
                    return
                }
                audioPlayer.play(recordAdapter.F(position))
                audioPlayer.setOnStartListener(object : AudioPlayer.OnStartListener {
                    override fun onStart() {
                        anim.start()
                    }
                })
                audioPlayer.setOnCompleteListener(object : AudioPlayer.OnCompleteListener {
                    override fun onComplete() {
                        // Jumping back to frame 0 before stopping leaves the icon in its resting
                        // frame instead of wherever the animation stopped.
                        anim.selectDrawable(0)
                        anim.stop()
                    }

                })
            }

        })
        // Mirrors the image delete flow: confirm, remove, refresh, then re-cache the total.
        recordAdapter.r0(object : wj.h {
            override fun a(x: wj<Any, yj>, view: View, position: Int) {
                AlertDialog.Builder(this@PkPageActivity)
                    .setMessage("是否要删除该条录音?")
                    .setPositiveButton("删除") { v, _ ->
                        v.dismiss()
                        recordAdapter.x().removeAt(position)
                        recordAdapter.notifyDataSetChanged()

                        val imgList = imgAdapter.x()
                        val recordList = recordAdapter.x()
                        val editor = find<EditText>(R.id.pk_edit).text.toString().trim()

                        val total = PkTotal(imgList, recordList, editor)
                        viewModel.cacheTotal(total)
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        updateViewsForStatus()

        // externalCacheDir is null when shared storage is unavailable, and !! then throws. Every
        // recording overwrites this single path.
        audioPath = "${externalCacheDir!!.absolutePath}/teacher_audio.acc"

        // factory must be assigned before initData runs, otherwise reading the lateinit throws.
        viewModel = ViewModelProvider(this, factory).get(PkViewModel::class.java)
        viewModel.loadItems(id)

        find<RecyclerView>(R.id.rv_image).adapter = imgAdapter
        find<MaxHeightRecyclerView>(R.id.rv_record).adapter = recordAdapter

        // Read-only mode fetches saved content. Editable mode restores any PkTotal still cached in
        // the view model, so earlier input reappears.
        if (status == 2) {
            viewModel.loadPack(id, teacherId)
        } else {
            viewModel.cachedTotal?.apply {
                find<EditText>(R.id.pk_edit).setText(editor)
                imgAdapter.q0(imgList)
                recordAdapter.q0(recordList)
            }
        }

        // Images are entries of type 1 and recordings entries of type 2. The cached scores are
        // cleared before the loaded evaluationLogs are stored.
        viewModel.totalData.observe(this, Observer<KxklPack> {
            it?.apply {
                find<EditText>(R.id.pk_edit).setText(startContent)
                imgAdapter.q0(startDocument.filter { it.type == 1 }.map { it.url })
                recordAdapter.q0(startDocument.filter { it.type == 2 }.map { it.url })

                viewModel.clearCachedItems()
                viewModel.cacheItems(evaluationLogs)
            }
        })
    }

    override fun initView() {
        setContentView(R.layout.activity_pk_page)
        // Registered here and unregistered in onDestroy, so kxklEnd can receive events only during
        // that span.
        EventBus.INSTANCE.register(this, null)

        id = intent.getIntExtra("id", -1)
        status = intent.getIntExtra("status", 0)
        teacherId = intent.getStringExtra("teacherId")!!
        anonymous = intent.getIntExtra("anonymous", 0)
        endTargets = intent.getParcelableArrayListExtra("endTarget")

        // The fragment is added hidden, so the score button can show it and onBackPressed can hide
        // it again without recreating it.
        itemFragment = PkItemFragment()

        supportFragmentManager.beginTransaction()
            .add(R.id.frag_container, itemFragment, "kxkl_pk")
            .hide(itemFragment)
            .commit()
    }

    /**
     * An event with code 1006 closes this page, wherever it was posted from.
     */
    @Subscribe(code = 1006)
    fun kxklEnd() {
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val paths = ix0.e(data)
            uploadImages(paths)
        }
    }

    /**
     * While the fragment is visible, back only hides it; a second back leaves the activity.
     */
    override fun onBackPressed() {
        if (itemFragment.isHidden) {
            super.onBackPressed()
        } else {
            supportFragmentManager.beginTransaction().hide(itemFragment).commit()
        }
    }

    /**
     * Cleans up whatever may still be active: the player, the countdown, the compression pipeline,
     * and a recorder still held if the activity dies mid-recording.
     */
    override fun onDestroy() {
        EventBus.INSTANCE.unregister(this, null)
        audioPlayer.release()
        cancelTimer()
        uploadDisposable?.c()
        recorder?.release()
        recorder = null
        super.onDestroy()
    }
}
