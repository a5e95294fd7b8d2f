package app.account2;

import com.ralrotec.ui.error.UserError;

import app.inject.g;

/**
 * Account settings screen contract, driven by AccountPresenter.
 */
public interface AccountView extends g {

    void showError(UserError error);

    void showLoading(boolean visible);

    void setPushChecked(boolean value);

    void showCloseAccount();

    void showUpdateMyEmail();

}
