/*
 * Lists the teacher's files from the server, filtered by type, and lets the teacher upload a new
 * file through a dialog. The upload runs in order: the add button shows the dialog, and its pick
 * button opens the system picker. onActivityResult then records the chosen path, the extension and
 * a default name. The upload button sends the file through OssUploader, and saveFileRecord
 * registers the returned URL with the API and reloads the list. filePath, fileExtension and
 * fileSize carry state between these steps, and fileNameEdit and pickButton exist only once the
 * dialog view has been bound.
 */
package com.welnetro.teacher.ui.file

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration as d
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.vo.entity.FileItem
import com.welnetro.teacher.widget.ProgressButton
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton
import com.xiaofu.lib_base_xiaofu.fancy.FancyDialog
import kotlinx.android.synthetic.main.activity_file_dispatcher.*
import io.reactivex.SingleObserver as ApiObserver
import unnamed.ApiResponse
import unnamed.Logger as AppLog
import unnamed.FileListAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.OssUploader
import io.reactivex.disposables.Disposable as SubscriptionHandle
import unnamed.TeacherApi
import unnamed.UriUtils
import java.io.File
import java.util.Locale
import javax.inject.Inject

class FileDispatcherActivity: BaseActivity() {

    @Inject
    lateinit var api: TeacherApi
    /**
     * Request code passed to startActivityForResult in openFilePicker.
     */
    private val requestCode = 678
    private val adapter = FileListAdapter()
    /**
     * Set in onActivityResult from the picked Uri and read by the dialog's upload button; it stays
     * empty until a file has been picked.
     */
    private var filePath = ""
    /**
     * Includes the leading dot, e.g. ".pdf", or is empty when the picked name has no dot;
     * saveFileRecord maps it to a type code.
     */
    private var fileExtension = ""
    /**
     * Held so that the dialog's close icon can cancel an upload that is in progress.
     */
    private var uploadTask: OSSAsyncTask<PutObjectResult>? = null
    /**
     * Both are null until the dialog layout is bound in onBindView, so every access outside that
     * method uses a safe call.
     */
    private var fileNameEdit: EditText? = null
    private var pickButton: ProgressButton? = null
    /**
     * Current filter for loadFileList: null for all, 0 audio, 1 video, 2 image, 3 other, the same
     * codes that saveFileRecord sends.
     */
    private var filterType: Int? = null
    /**
     * Byte length measured in uploadFile and sent in KB by saveFileRecord.
     */
    private var fileSize: Long = 0

    /**
     * Built lazily, so the dialog and its listeners are created only on first use, and the same
     * instance is reused for every later upload.
     */
    private val uploadDialogLazy = lazy {
        // Outside taps and the back key do not dismiss it; its close icon cancels any running
        // upload first.
        FancyDialog.newInstance()
                .setOutsideCancelable(false)
                .setBackCancelable(false)
                .setLayoutId(R.layout.dialog_file_upload)
                .setWidth(this, 320)
                .setOnBindViewListener(object : FancyDialog.OnBindViewListener {
                    override fun onBindView(dialog: FancyDialog, view: View) {
                        fileNameEdit = view.findViewById<EditText>(R.id.file_name)
                        pickButton = view.findViewById<ProgressButton>(R.id.btn_pick)
                        // Progress runs from 0 to 100, matching the percentage computed in
                        // onProgress.
                        pickButton!!.setMaxProgress(100)
                        pickButton!!.setOnClickListener {
                            openFilePicker()
                        }
                        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                            uploadTask?.cancel()
                            dialog.a2()
                        }
                        view.findViewById<FancyButton>(R.id.btn_upload).setOnClickListener {
                            // Reads filePath at click time, so the most recently picked file is
                            // the one uploaded.
                            uploadFile(filePath)
                        }
                    }
                })
    }

    private val uploadDialog by uploadDialogLazy
    override fun initData(savedInstanceState: Bundle?) {
        recycler_view.adapter = adapter
        recycler_view.addItemDecoration(d(this, 1))
        // The first load uses filterType's initial null, i.e. all files.
        loadFileList(filterType)
    }

    override fun initView() {
        setContentView(R.layout.activity_file_dispatcher)
    }

    /**
     * Replaces the adapter contents with the server's list on the main thread; a failure only
     * shows a toast and keeps the current rows.
     */
    private fun loadFileList(fileType: Int?) {
        api.getTeacherFiles(fileType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<ApiResponse<List<FileItem>>> {
                    override fun onSubscribe(d: SubscriptionHandle) {
                    }
                    override fun onError(e: Throwable) {
                        Toast.makeText(this@FileDispatcherActivity, "文件列表加载失败", Toast.LENGTH_SHORT).show()
                    }
                    override fun onSuccess(response: ApiResponse<List<FileItem>>) {
                        adapter.q0(response.data)
                    }
                })
    }

    override fun afterInit() {
        file_type.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.filter_all-> {
                    filterType = null
                }
                R.id.filter_video-> {
                    filterType = 1
                }
                R.id.filter_music -> {
                    filterType = 0
                }
                R.id.filter_pic -> {
                    filterType = 2
                }
                R.id.filter_file -> {
                    filterType = 3
                }
            }
            // Reloads after every check change; an id not handled in the when keeps the previous
            // filter.
            loadFileList(filterType)
        }
        btn_file_add.setOnClickListener {
            if (!uploadDialog.q0()) {
                uploadDialog.k2(H(), "dialog")
            }
        }
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Any MIME type is accepted; the type code is decided later from the extension alone.
        intent.type = "*/*"
        startActivityForResult(intent, requestCode)
    }

    /**
     * Checks run in order: null path, missing file, then a size over 100_000_000 bytes. Each
     * failure shows a toast and returns before any upload starts.
     */
    private fun uploadFile(path: String?) {
        if (path == null) {
            Toast.makeText(this, "请先选择文件", Toast.LENGTH_SHORT).show()
            return
        }
        AppLog.log("文件路径：$path")
        val file = File(path)
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show()
            return
        }
        fileSize = file.length()
        if (fileSize > 100_000_000) {
            Toast.makeText(this, "文件太大，请不要上传超过100M的文件", Toast.LENGTH_SHORT).show()
            return
        }
        // Callbacks are wrapped in runOnUiThread so that button and view updates happen on the
        // main thread.
        uploadTask = OssUploader.getInstance().upload(path, object : OssUploader.UploadCallback {
            override fun onFailure() {
                runOnUiThread {
                    pickButton?.setProgress(0)
                    Toast.makeText(this@FileDispatcherActivity, "文件上传失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onProgress(currentSize: Long, totalSize: Long) {
                // Percentage from bytes sent, e.g. 2_500_000 of 10_000_000 gives 25.0, shown as
                // 25.
                val p = currentSize.toFloat() / totalSize * 100
                runOnUiThread { pickButton?.setProgress(p.toInt()) }
            }

            override fun onSuccess(url: String) {
                val s = "Url：$url"
                AppLog.log(s)
                runOnUiThread { saveFileRecord(url) }
            }
        })
    }

    /**
     * Registers the uploaded URL with the server using the edited name, the extension and the size
     * in KB. On success it clears the name field and reloads the list with the current filter.
     */
    private fun saveFileRecord(url: String) {
        // Text after the last dot is dropped, so "notes.v2.pdf" becomes "notes.v2"; the extension
        // is sent separately from fileExtension.
        var name = fileNameEdit?.text.toString()
        if (name.contains(".")) {
            val end = name.lastIndexOf(".")
            name = name.substring(0, end)
        }
        // 0 audio, 1 video, 2 image, 3 other
        val type = when (fileExtension.toLowerCase(Locale.ROOT)) {
            ".mp3" -> 0
            ".mp4" -> 1
            ".jpg" -> 2
            ".png" -> 2
            else -> 3
        }
        // Integer division to KB, e.g. 5_000_000 bytes becomes 4882.
        api.confirmUpload(name, fileExtension, url, type, fileSize / 1024)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<ApiResponse<Any>> {
                    override fun onSubscribe(d: SubscriptionHandle) {
                    }
                    override fun onError(e: Throwable) {
                        Toast.makeText(this@FileDispatcherActivity, "文件保存失败", Toast.LENGTH_SHORT).show()
                    }
                    override fun onSuccess(response: ApiResponse<Any>) {
                        // A reply that arrives but is not a success shows the server's message
                        // instead of the success toast.
                        if (response.isSuccess) {
                            Toast.makeText(this@FileDispatcherActivity, "文件上传成功", Toast.LENGTH_SHORT).show()
                            if (uploadDialog.q0()) {
                                fileNameEdit?.setText("")
                                uploadDialog.a2()
                            }
                            loadFileList(filterType)
                        } else {
                            Toast.makeText(this@FileDispatcherActivity, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    /**
     * Resolves the picked Uri to a file path, checks that the file exists, and fills in the name
     * field and the extension from the file name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent == null) {
            return
        }
        intent.data?.also { returnUri ->
            filePath = UriUtils.getPath(this, returnUri)!!
            val file = File(filePath)
            if (!file.exists()) {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show()
                return
            }
            val fileName = file.name
            fileNameEdit?.setText(fileName)
            val index = fileName.lastIndexOf(".")
            // For example, "Lesson.MP4" gives ".MP4", which saveFileRecord lowercases and maps to
            // video (1).
            fileExtension = if (index >= 0) fileName.substring(index) else ""
        }
    }
}
