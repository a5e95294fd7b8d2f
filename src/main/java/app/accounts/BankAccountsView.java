/*
 * Lists the calls a bank-accounts screen accepts; BankAccountsPresenter both implements it and
 * forwards each call to the attached screens that implement it.
 */
package app.accounts;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.MvpView;

public interface BankAccountsView extends MvpView {

    void showAccounts(List<BankAccount> accounts);

    void hideAccounts();

    void showError(UserError error);

    void showErrorSelectAccount(UserError error);

    void showLoading(boolean loading);

    void showConfirmDialog(BankAccount bankAccount, int position);

}
