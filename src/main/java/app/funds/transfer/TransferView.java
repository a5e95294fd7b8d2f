/*
 * Declares the display operations of the transfer screen; TransferViewProxy implements each one by
 * recording a command and forwarding it to attached views, and DispatchAdapter casts a
 * FundsPresenter view state to this type to call showWaiting(false).
 */
package app.funds.transfer;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.base.model.TransferDirection;

import java.math.BigDecimal;

import moxy.MvpView;

public interface TransferView extends MvpView {

    void updateAvailableAmountError(UserError userError);

    void updateAvailableClear();

    void showBankAccount(BankAccount bankAccount, TransferDirection direction);

    void configureFor(TransferDirection direction);

    void showBankAccountSelector();

    void showError(UserError userError);

    void updateAmount(BigDecimal amount);

    void showNoBankAccountsError();

    void showWaiting(boolean isWaiting);

    void updateAvailableAmount(int i, BigDecimal amount);

    void enableButton(boolean enabled);

    void showBankAccountWasNotAdded();
}
