/*
 * Operations the confirm-withdraw presenter drives on its screen: setting the screen with its OTP
 * status type, toggling the loading indicator, and showing an error or a resent-code notice.
 */
package evmebex;

import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawScreen;

import moxy.MvpView;

public interface ConfirmZalneLorWithdrawView extends MvpView {
    void setState(ConfirmZalneLorWithdrawScreen confirmZalneLorWithdrawScreen, OtpStatus.Type type);

    void showLoadingIndicator(boolean visible);

    void showError(UserError userError);

    void showResendCodeSuccess(String message);
}
