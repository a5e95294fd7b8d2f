/*
 * Injection entry point that fills the funding-completed dialog fragment's dependencies.
 */
package funds;

import com.ralrotec.ui.funds.complete.FundingCompletedDialogFragment;

public interface FundingCompletedDialogInjector {
    void inject(FundingCompletedDialogFragment fragment);
}
