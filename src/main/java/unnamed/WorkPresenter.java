/*
 * Binds BaseContract and its BaseFactory to ReadDetailFragment.
 */
package unnamed;

import com.welnetro.teacher.ui.work.ReadDetailFragment;

public interface WorkPresenter extends BaseContract<ReadDetailFragment> {
    interface Factory extends BaseContract.BaseFactory<ReadDetailFragment> {}
}
