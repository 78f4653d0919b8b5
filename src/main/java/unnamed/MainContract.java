/*
 * Ties the base contract and its factory callback to HomeFragment and adds no members of its own.
 */
package unnamed;

import com.welnetro.teacher.ui.main.HomeFragment;

public interface MainContract extends BaseContract<HomeFragment> {

    interface Callback extends BaseContract.BaseFactory<HomeFragment> {
    }

}
