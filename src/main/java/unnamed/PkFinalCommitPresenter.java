/*
 * Presenter contract typed to PkFinalCommitActivity, with a matching Callback factory type.
 */
package unnamed;

import com.welnetro.teacher.ui.kxkl.PkFinalCommitActivity;

public interface PkFinalCommitPresenter extends BaseContract<PkFinalCommitActivity> {
    interface Callback extends BaseContract.BaseFactory<PkFinalCommitActivity> {
    }
}
