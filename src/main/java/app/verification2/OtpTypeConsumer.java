/*
 * Fills in the verification page's text once phone data arrives. With kind 0, the constructor's
 * phone lookup delivers a Phone. The consumer works out which OTP type the screen is for, then
 * sets the title, whether resend is offered, and the continue button's label. With any other kind
 * it receives an Optional holding a Phone and posts a resend-success message on phoneTextEvent.
 * The title and resend flag depend only on the OTP type, while the button label depends on the
 * screen class.
 */
package app.verification2;

import io.reactivex.functions.Consumer;
import resources.ResourceProvider;
import app.verification.ResendMessages;

import com.ralrotec.R;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.data.network.data.otp.OtpStatusKt;
import com.ralrotec.ui.security.code.VerificationCodeScreen;

import kotlin.NoWhenBranchMatchedException;

// Multi-branch consumer: resolve OTP type from screen.
public final class OtpTypeConsumer implements Consumer {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public OtpTypeConsumer(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // kind: 0=phone loaded, otherwise=phone wrapped in Optional
        VerificationCodeViewModel viewModel = owner;
        switch (kind) {
            case 0: {
                Phone phone = (Phone) obj;
                VerificationCodeScreen screen = viewModel.screen;
                OtpStatus.Type type;
                // Each screen class supplies the type through a different getter: Confirm uses
                // getType, Verify uses getFromType and ChangeEmail uses getOtpType. Login yields
                // null, so nothing is set for it. Any other subclass throws
                // NoWhenBranchMatchedException.
                if (screen instanceof VerificationCodeScreen.Confirm) {
                    type = ((VerificationCodeScreen.Confirm) screen).getType();
                } else if (screen instanceof VerificationCodeScreen.Verify) {
                    type = ((VerificationCodeScreen.Verify) screen).getFromType();
                } else if (screen instanceof VerificationCodeScreen.Login) {
                    type = null;
                } else if (!(screen instanceof VerificationCodeScreen.ChangeEmail)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    type = ((VerificationCodeScreen.ChangeEmail) screen).getOtpType();
                }
                if (type != null) {
                    ResourceProvider resourceProvider = viewModel.resourceProvider;
                    String title;
                    switch (type) {
                        case SMS: {
                            // A missing Phone or number becomes an empty argument, so the SMS
                            // template is never formatted with null.
                            String number = phone != null ? phone.getNumber() : null;
                            Object[] args = new Object[1];
                            args[0] = number == null ? "" : number;
                            title = resourceProvider.formatString(R.string.enter_sms_verification_code_template, args);
                            break;
                        }
                        case AUTHENTICATOR:
                            title = resourceProvider.getString(R.string.enter_authenticator_verification_code);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    viewModel.titleState.setValue(title);
                    viewModel.resendAvailableState.setValue(OtpStatusKt.getResendAvailable(type));
                    VerificationCodeScreen screen2 = viewModel.screen;
                    // Only Verify and ChangeEmail screens get the registration_continue label; a
                    // Confirm screen gets enable instead. Login never reaches this point because
                    // its type is null.
                    int res = (!(screen2 instanceof VerificationCodeScreen.Verify)
                            && !(screen2 instanceof VerificationCodeScreen.ChangeEmail))
                            ? R.string.enable : R.string.registration_continue;
                    viewModel.continueTextState.setValue(viewModel.resourceProvider.getString(res));
                }
                break;
            }
            default:
                // This builds the message the same way as PhoneValueConsumer, but posts it
                // unconditionally, since there is no skip flag on this path.
                Optional phone = (Optional) obj;
                viewModel.phoneTextEvent.setValue(
                        ResendMessages.buildResendSuccessMessage(
                                viewModel.resourceProvider,
                                (Phone) phone.getValue()));
                break;
        }
    }
}
