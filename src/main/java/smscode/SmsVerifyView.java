package smscode;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

/**
 * The SMS code page of phone verification. Each method has a matching command in SmsVerifyViewState.
 */
public interface SmsVerifyView extends MvpView {
    void showLoadingIndicator(boolean loading);

    void showError(UserError error);
}
