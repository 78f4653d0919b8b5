/*
 * Binds VerifyPhoneFragment as the type argument of BaseContract and its BaseFactory, adding no
 * members.
 */
package unnamed;

public interface ResourceListing extends BaseContract<VerifyPhoneFragment> {
    interface Callback extends BaseContract.BaseFactory<VerifyPhoneFragment> {
    }
}
