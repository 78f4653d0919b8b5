/*
 * Keeps lesson documents in a download folder under the app's external files directory and opens
 * them through a chooser. getFile and exists only build or test paths in that folder, and openFile
 * shares a file through FileProvider.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.welnetro.teacher.app.App
import java.io.File

/** Where lesson documents are downloaded to, and opening one with an app that can show it. */
object FileHelper {
    /**
     * Creates the folder on each call if it is missing, so getFile paths point into an existing
     * directory.
     */
    fun downloadDir(): File = File(App.Companion.getMContext().getExternalFilesDir(null), "download").apply { mkdirs() }

    fun getFile(fileName: String): File = File(downloadDir(), fileName)

    fun exists(fileName: String): Boolean = getFile(fileName).exists()

    fun openFile(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, "com.welnetro.teacher.fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
        // The read grant lets the chosen app open the content URI.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, file.name))
    }
}
