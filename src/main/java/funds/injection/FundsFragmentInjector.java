/*
 * Component contract that injects a FundsFragment's fields.
 */
package funds.injection;

import com.ralrotec.ui.funds.funding.FundsFragment;

public interface FundsFragmentInjector {
    void injectFundsFragment(FundsFragment fragment);
}
