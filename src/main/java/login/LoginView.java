/*
 * Declares what the login screen can display: separate email and password error texts, a general
 * UserError, and a loading indicator that is shown or hidden.
 */
package login;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface LoginView extends MvpView {
    void showEmailError(String emailError);

    void showPasswordError(String passwordError);

    void showError(UserError error);

    void showLoadingIndicator(boolean show);
}
