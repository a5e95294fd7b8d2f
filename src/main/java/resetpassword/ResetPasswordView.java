package resetpassword;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

/**
 * The e-mail step of a password reset. Each method has a matching command in ResetPasswordViewState.
 */
public interface ResetPasswordView extends MvpView {
    void showLoading();

    void hideLoading();

    void showEmailError(String message);

    void showError(UserError error);
}
