/*
 * The fragment component must implement this for the base's single inject call.
 */
package app.zalnelor.withdraw;

import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;

public interface ZalneLorWithdrawInjector {
    void inject(ZalneLorWithdrawFragment fragment);
}
