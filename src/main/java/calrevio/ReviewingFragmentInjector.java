/*
 * Component entry point that injects a DebitRegistrationReviewingApplicationFragment's members,
 * called from its base's injectOnce.
 */
package calrevio;

import com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingApplicationFragment;

public interface ReviewingFragmentInjector {
    void inject(DebitRegistrationReviewingApplicationFragment debitRegistrationReviewingApplicationFragment);
}
