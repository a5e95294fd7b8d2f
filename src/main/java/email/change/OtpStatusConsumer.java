/*
 * Decides what follows a loaded OTP set-up state. For SMS it first requests an OTP token on the
 * background scheduler, with loading set while the request runs, and navigates to verification
 * when the request completes. Failures are mapped to a UserError and posted on the view model's
 * error holder. Any other code type, or none, navigates at once.
 */
package email.change;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import app.ui.support.Event;
import otp.OtpSetUpStateSource;

import com.ralrotec.data.network.data.otp.OtpStatus;

public final class OtpStatusConsumer implements Consumer {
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
        OtpStatus.Type type = result.otpStatusType;
        // The null check comes first, so a null type skips the token request;
        // navigateToVerification then defaults it to SMS. doFinally clears loading after success,
        // error or disposal alike.
        if (type != null && type.equals(OtpStatus.Type.SMS)) {
            // For SMS a code is requested first; navigation follows on completion
            viewModel.securityRepository.getApi().getOtpToken()
                    .subscribeOn(viewModel.schedulerProvider.background())
                    .observeOn(viewModel.schedulerProvider.main())
                    .doOnSubscribe(disposable -> viewModel.mutableLoading.setValue(true))
                    .doFinally(() -> viewModel.mutableLoading.setValue(false))
                    .subscribe(new NavigateVerificationAction(viewModel, newEmail, password, result),
                            error -> viewModel.mutableError.setValue(
                                    new Event<>(viewModel.errorProcessor.process(app.camera.support.ChartIconFactory.toApplicationException((Throwable) error)))));
        } else {
            // Non-SMS types and null types navigate immediately, without requesting a token.
            viewModel.navigateToVerification(newEmail, password, result.phone, result.otpStatusType);
        }
    }
}
