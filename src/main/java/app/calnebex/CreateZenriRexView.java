package app.calnebex;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.recurring.buys.create.select.FrequencyInfo;

import java.math.BigDecimal;

import moxy.MvpView;

/**
 * Each method has a matching command in CreateZenriRexViewProxy. A method added here needs a
 * command and an override there as well.
 */
public interface CreateZenriRexView extends MvpView {
    void setTitle(String title);
    void showBankAccount(BankAccount bankAccount);

    void showBankAccountWasNotAdded();

    void showDailyDepositMaxLimit(BigDecimal bigDecimal);

    void showError(UserError userError);

    void showFrequency(FrequencyInfo frequencyInfo);

    void showLoadingIndicator(boolean z11);

    void showNoBankAccountsError();

    void showSimpleTextWarning(String str);

    void setDefaultValue(BigDecimal defaultBid);
}
