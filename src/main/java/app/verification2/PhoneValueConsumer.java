/*
 * Success handler for requestOtp. It receives the Optional phone produced by the OTP send call
 * and, unless the skip flag is set, posts a resend-success message built from that phone on
 * phoneTextEvent.
 */
package app.verification2;

import io.reactivex.functions.Consumer;
import app.verification.ResendMessages;

import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.Phone;

// OTP request result: show the phone message unless skipped.
public final class PhoneValueConsumer implements Consumer {
    public final boolean skipUpdate;
    public final VerificationCodeViewModel owner;

    public PhoneValueConsumer(boolean skip, VerificationCodeViewModel viewModel) {
        skipUpdate = skip;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        VerificationCodeViewModel viewModel = owner;
        Optional phone = (Optional) obj;
        // The constructor's automatic request for a Verify screen passes true, so that first send
        // posts no message.
        if (!skipUpdate) {
            viewModel.phoneTextEvent.setValue(
                    ResendMessages.buildResendSuccessMessage(
                            viewModel.resourceProvider,
                            (Phone) phone.getValue()));
        }
    }
}
