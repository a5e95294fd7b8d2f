/*
 * Four screen operations the presenter issues: loading, errors, the touch id flag with the type
 * rows, and biometric confirmation.
 */
package otpverification;

import verification.VerificationItem;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.MvpView;

public interface VerificationCodeView extends MvpView {

    void showLoading(boolean show);

    void showError(UserError error);

    void setState(boolean touchIdEnabled, List<VerificationItem> types);

    void requestBiometricConfirmation(boolean enable);
}
