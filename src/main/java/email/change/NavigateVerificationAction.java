/*
 * Completion callback for the OTP token request: it forwards the captured email and password, plus
 * the phone and code type from the OTP set-up state, to
 * ChangeEmailViewModel.navigateToVerification.
 */
package email.change;

import io.reactivex.functions.Action;
import otp.OtpSetUpStateSource;

/**
 * Opens the verification screen once the one-time code has been requested.
 */
public final class NavigateVerificationAction implements Action {
    public final ChangeEmailViewModel viewModel;
    public final String newEmail;
    public final String password;
    public final OtpSetUpStateSource.State otpResult;


    public NavigateVerificationAction(final ChangeEmailViewModel viewModel, final String newEmail,
                                      final String password,
                                      final OtpSetUpStateSource.State otpResult) {
        this.viewModel = viewModel;
        this.newEmail = newEmail;
        this.password = password;
        this.otpResult = otpResult;
    }

    @Override
    public final void run() {
        // A null otpStatusType from the state becomes SMS inside navigateToVerification.
        viewModel.navigateToVerification(newEmail, password, otpResult.phone, otpResult.otpStatusType);
    }
}
