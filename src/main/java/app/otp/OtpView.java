package app.otp;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import verification.VerificationItem;

import app.inject.g;

public interface OtpView extends g {
    void showError(UserError userError);

    void showLoading(boolean loading);

    /**
     * The list is handed on as given; OtpViewImpl stores it without copying.
     */
    void setTypes(List<VerificationItem> list);
}
