/*
 * Declares what the page can be told: show an error, toggle loading, and set the verification
 * items.
 */
package app.otp;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import verification.VerificationItem;

import moxy.MvpView;

public interface OtpView extends MvpView {
    void showError(UserError userError);

    void showLoading(boolean loading);

    void setTypes(List<VerificationItem> list);
}
