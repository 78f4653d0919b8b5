// Views of layout activity_pk_details that PkDetailsActivity reads by name, as the retired Kotlin
// Android Extensions synthetic properties did.
package kotlinx.android.synthetic.main.activity_pk_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.welnetro.teacher.R

/**
 * Each property searches the activity's view tree on every read, so it never holds a stale view
 * after setContentView but costs a lookup each time.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * A generic name; it resolves to whichever view has the id imageView in the current layout.
 */
val Activity.imageView: ImageView get() = findViewById(R.id.imageView)
val Activity.page_name: TextView get() = findViewById(R.id.page_name)
val Activity.page_teacher_name: TextView get() = findViewById(R.id.page_teacher_name)
val Activity.page_subject: TextView get() = findViewById(R.id.page_subject)
val Activity.page_time: TextView get() = findViewById(R.id.page_time)
val Activity.page_type: TextView get() = findViewById(R.id.page_type)
val Activity.page_title: TextView get() = findViewById(R.id.page_title)
val Activity.page_description: TextView get() = findViewById(R.id.page_description)
val Activity.kxkl_people_count: TextView get() = findViewById(R.id.kxkl_people_count)
val Activity.kxkl_average: TextView get() = findViewById(R.id.kxkl_average)
val Activity.video_title: TextView get() = findViewById(R.id.video_title)
/**
 * Typed as the video library's StandardGSYVideoPlayer, so callers get its player methods directly;
 * a different view class under this id throws ClassCastException on read.
 */
val Activity.detail_player: StandardGSYVideoPlayer get() = findViewById(R.id.detail_player)
/**
 * The only entry typed as plain View, so only View members such as visibility are reachable
 * through it.
 */
val Activity.holder_line_3: View get() = findViewById(R.id.holder_line_3)
val Activity.rv_attachment: RecyclerView get() = findViewById(R.id.rv_attachment)
val Activity.page_start: TextView get() = findViewById(R.id.page_start)
