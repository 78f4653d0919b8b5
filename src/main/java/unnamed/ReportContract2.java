/*
 * Ties the shared BaseContract types, including a nested Callback factory, to ClassListFragment.
 */
package unnamed;

import com.welnetro.teacher.ui.report.ClassListFragment;

public interface ReportContract2 extends BaseContract<ClassListFragment> {

    interface Callback extends BaseContract.BaseFactory<ClassListFragment> {}
}
