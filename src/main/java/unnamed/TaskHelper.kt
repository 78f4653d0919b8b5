package unnamed

import com.welnetro.teacher.ui.FragmentActivity

/**
 * Opens the result of one marked student task (status 2): the "detail" screen of the hosting
 * FragmentActivity, where the task can also be returned.
 */
class TaskHelper(private val activity: FragmentActivity) {
    fun showResult(paperName: String, taskId: Int, paperId: Int, pushId: Int) {
        activity.startActivity(IntentUtils.createIntent(activity, FragmentActivity::class.java, arrayOf(
                "fragment" to "detail", "paperName" to paperName, "taskId" to taskId,
                "paperId" to paperId, "pushId" to pushId, "status" to 2)))
    }
}
