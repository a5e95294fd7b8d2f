/*
 * Handles both outcomes of a call that starts OTP set-up. Kind 0 takes a Throwable and posts it as
 * a UserError. Any other kind takes an InitSetUpOtpResponse and first leaves the current page.
 * Then, only when the model's screen is a Verify screen, it opens the page that continues set-up
 * for the response's type, carrying over the type the user came from.
 */
package app.verification2;

import io.reactivex.functions.Consumer;
import app.camera.support.ChartIconFactory;

import android.net.Uri;

import com.ralrotec.data.network.data.otp.InitSetUpOtpResponse;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorScreen;
import com.ralrotec.ui.security.code.VerificationCodeScreen;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

// setUpOtp call: show error, or navigate to next screen on success.
public final class SetUpOtpResponseConsumer implements Consumer {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public SetUpOtpResponseConsumer(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // kind: 0=show error, otherwise=navigate on success
        switch (kind) {
            case 0: {
                VerificationCodeViewModel viewModel = owner;
                Throwable throwable = (Throwable) obj;
                viewModel.errorEvent.setValue(
                        viewModel.errorProcessor.toUserError(ChartIconFactory.unwrap(throwable)));
                break;
            }
            default: {
                VerificationCodeViewModel viewModel = owner;
                InitSetUpOtpResponse response = (InitSetUpOtpResponse) obj;
                // goBack runs before the screen check, so on a non-Verify screen a success only
                // closes the page and opens nothing.
                viewModel.navigator.goBack();
                VerificationCodeScreen screen = viewModel.screen;
                if (screen instanceof VerificationCodeScreen.Verify) {
                    Screen next;
                    // An SMS response leads to a Confirm screen with the response's type and
                    // operation id, null for the three arguments between them, and false for both
                    // boolean flags.
                    if (response instanceof InitSetUpOtpResponse.Sms) {
                        OtpStatus.Type type = response.getType();
                        String operationId = response.getOperationId();
                        next = new VerificationCodeScreen.Confirm(type, null, null, null, operationId, false, false,
                                ((VerificationCodeScreen.Verify) viewModel.screen).getFromType());
                    } else if (response instanceof InitSetUpOtpResponse.Authenticator) {
                        InitSetUpOtpResponse.Authenticator auth = (InitSetUpOtpResponse.Authenticator) response;
                        List<String> codes = auth.getRecoveryCodes();
                        String url = auth.getOtpAuthUrl();
                        // The secret is read from the otpauth URL's secret query parameter; for
                        // example, a URL ending in ?secret=ABC gives ABC. When the parameter is
                        // absent, getQueryParameter returns null and an empty string is passed
                        // instead.
                        String secret = Uri.parse(auth.getOtpAuthUrl()).getQueryParameter("secret");
                        if (secret == null) {
                            secret = "";
                        }
                        String operationId = response.getOperationId();
                        next = new SetUpAuthenticatorScreen(codes, url, secret, operationId, false,
                                ((VerificationCodeScreen.Verify) viewModel.screen).getFromType(), false);
                    } else {
                        // Only Sms and Authenticator responses are handled; any other subclass
                        // throws here, after goBack has already run.
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.navigator.open(next);
                }
                break;
            }
        }
    }
}
