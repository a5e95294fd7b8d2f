/*
 * Moxy view contract for the account screen; AccountViewImpl records and forwards these calls.
 */
package app.account2;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface AccountView extends MvpView {

    void showError(UserError error);

    void showLoading(boolean visible);

    void setPushChecked(boolean value);

    void showCloseAccount();

    void showUpdateMyEmail();

}
