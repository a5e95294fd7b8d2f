/*
 * Declares the view calls a Moxy presenter uses to show a confirm-identity mode, report a user
 * error and toggle progress.
 */
package app.confirm.identity;

import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;
import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface ConfirmIdentityView extends MvpView {

    void showMode(ConfirmIdentityPresenter.State state);

    void showError(UserError userError);

    void setProgressVisible(boolean visible);
}
