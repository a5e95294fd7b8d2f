/*
 * Declares the hook that the fragment component is cast to so it can inject a
 * ZalneLorDepositFragment.
 */
package ui.common.clicks;

import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment;

public interface ZalneLorDepositInjector {
  void injectDepositFragment(ZalneLorDepositFragment zalneLorDepositFragment);
}
