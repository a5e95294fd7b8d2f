package email.change;

import app.ui.support.Event;
import otp.OtpSetUpStateSource;

import com.ralrotec.data.network.data.otp.OtpStatus;

/**
 * Handles the OTP setup state. SMS requests a code from the repository first. Any other type,
 * including null, navigates at once.
 */
public final class OtpStatusConsumer implements lz.e_2 {
    public final ChangeEmailViewModel viewModel;
    public final String newEmail;
    public final String password;


    public OtpStatusConsumer(final ChangeEmailViewModel viewModel, final String newEmail,
                             final String password) {
        this.viewModel = viewModel;
        this.newEmail = newEmail;
        this.password = password;
    }

    @Override
    public final void accept(final Object o) {
        OtpSetUpStateSource.State result = (OtpSetUpStateSource.State) o;
        OtpStatus.Type type = result.otpType;
        // Null is checked first because the code type can be absent. If the SMS request fails, the
        // error is mapped to a UserError and posted to mutableError, and there is no navigation.
        if (type != null && type.equals(OtpStatus.Type.SMS)) {
            // For SMS a code is requested first; navigation follows on completion
            viewModel.securityRepository.requestOtp(null)
                    .q(viewModel.schedulerProvider.io())
                    .k(viewModel.schedulerProvider.ui())
                    .j(disposable -> viewModel.mutableLoading.setValue(true))
                    .f(() -> viewModel.mutableLoading.setValue(false))
                    .o(new NavigateVerificationAction(viewModel, newEmail, password, result),
                            error -> viewModel.mutableError.setValue(
                                    new Event<>(viewModel.errorProcessor.map((Throwable) error))));
        } else {
            viewModel.navigateToVerification(newEmail, password, result.phone, result.otpType);
        }
    }
}
