/*
 * Component contract used to inject a withdrawal initiated dialog's dependencies.
 */
package withdrawal2;

import com.ralrotec.ui.funds.zalnelor.withdraw.initiated.WithdrawalInitiatedDialog;

public interface WithdrawalInitiatedDialogInjector {
    void injectWithdrawalInitiatedDialog(WithdrawalInitiatedDialog fragment);
}
