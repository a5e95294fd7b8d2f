/*
 * Lists the calls the presenter makes on its screen: errors, loading, button state, restart and
 * password-strength feedback.
 */
package app.resetpw;

import app.ui.support.PasswordStrength;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface NewPasswordView extends MvpView {
    void showError(UserError error);

    void showLoadingIndicator(boolean visible);

    void setButtonEnabled(boolean enabled);

    void restartApp();

    void showPasswordError(PasswordStrength error);
}
