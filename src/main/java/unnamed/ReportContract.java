/*
 * Binds the base contract and its factory type to RankingFragment, adding no members.
 */
package unnamed;

import com.welnetro.teacher.ui.report.RankingFragment;

public interface ReportContract extends BaseContract<RankingFragment> {

    public interface Callback extends BaseContract.BaseFactory<RankingFragment> {
    }
}
