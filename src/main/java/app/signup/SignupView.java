/*
 * Declares the signup screen operations that SignupPresenter both forwards to attached views and
 * records as commands; every method returns void, so each call is a one-way instruction to the
 * view.
 */
package app.signup;

import com.ralrotec.ui.error.UserError;

import app.ui.support.PasswordStrength;
import moxy.MvpView;

/**
 * Extends MvpView so command objects can receive a SignupView in apply(view).
 */
public interface SignupView extends MvpView {
    void showEmailWasVerifiedDialogInParentScope();

    void showError(UserError userError);

    void showLoading(boolean loading);

    void showEmailError(String emailError);

    void setButtonEnabled(boolean enabled);

    void setReferralCode(String referralCode);

    void showSkipButtonText(int textRes);

    void showPasswordError(PasswordStrength passwordStrength);

    void hideEmailError();
}
