/*
 * View contract for confirming funds: it takes the screen and OTP status, shows an error or a
 * resend-success message and toggles a waiting indicator.
 */
package app.funds.confirm2;

import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen;

import moxy.MvpView;

public interface ConfirmFundsView
        extends MvpView {

    void setState(ConfirmFundsScreen screen, OtpStatus.Type status);

    void showError(UserError error);

    void showResendCodeSuccess(String message);

    void showWaiting(boolean waiting);
}
