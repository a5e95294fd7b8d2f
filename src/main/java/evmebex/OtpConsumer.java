/*
 * Success consumer for the presenter's OTP results. Each call unwraps an Optional, and the variant
 * decides the use: variant 0 stores the OTP status type on the presenter and sends it to the view
 * with the screen, while other variants build a resent-code message for the phone held in the
 * Optional. The presenter subscribes variant 0 to its status load.
 */
package evmebex;

import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.otp.OtpStatus;

import io.reactivex.functions.Consumer;
import app.verification.ResendMessages;

public final class OtpConsumer implements Consumer {
    public final int variant;
    public final ConfirmZalneLorWithdrawPresenter presenter;

    public OtpConsumer(ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter, int variant) {
        this.variant = variant;
        this.presenter = confirmZalneLorWithdrawPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Variant 0 applies the loaded OTP status type; any other variant reports a resent code.
        switch (this.variant) {
            case 0:
                ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter = this.presenter;
                Optional optional = (Optional) obj;
                OtpStatus.Type type = (OtpStatus.Type) optional.getValue();
                // Stored before the view update, so the presenter already holds the type the view
                // is shown.
                confirmZalneLorWithdrawPresenter.otpStatusType = type;
                confirmZalneLorWithdrawPresenter.viewState.setState(confirmZalneLorWithdrawPresenter.screen, type);
                return;
            default:
                ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter2 = this.presenter;
                Optional optional2 = (Optional) obj;
                // The message text is built from the presenter's resource provider and the phone
                // held in the Optional, then sent to the view state as a one-shot notice.
                confirmZalneLorWithdrawPresenter2.viewState.showResendCodeSuccess(ResendMessages.buildResendSuccessMessage(confirmZalneLorWithdrawPresenter2.resourceProvider, (Phone) optional2.getValue()));
                return;
        }
    }
}
