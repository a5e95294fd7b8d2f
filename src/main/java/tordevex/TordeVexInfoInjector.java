/*
 * Component-side hook that injects members into a DebitCardFundingInfoFragment.
 */
package tordevex;

import com.ralrotec.ui.debit.home.funding.DebitCardFundingInfoFragment;

public interface TordeVexInfoInjector {
    void inject(DebitCardFundingInfoFragment debitCardFundingInfoFragment);
}
