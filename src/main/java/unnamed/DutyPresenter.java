/*
 * Presenter contract typed to DutyWeekShareFragment, with a matching Callback factory type.
 */
package unnamed;

import com.welnetro.teacher.ui.duty.DutyWeekShareFragment;

public interface DutyPresenter extends BaseContract<DutyWeekShareFragment> {
    interface Callback extends BaseContract.BaseFactory<DutyWeekShareFragment> {
    }
}
