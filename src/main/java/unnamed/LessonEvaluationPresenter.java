/*
 * Ties BaseContract and its BaseFactory to MyLessonEvaluationActivity, adding no methods.
 */
package unnamed;

import com.welnetro.teacher.ui.kxkl.MyLessonEvaluationActivity;

public interface LessonEvaluationPresenter extends BaseContract<MyLessonEvaluationActivity> {
    interface Factory extends BaseContract.BaseFactory<MyLessonEvaluationActivity> {}
}
