/*
 * View contract for the phone screen: error, loading indicator and subtitle resource.
 */
package sms.verify;

import moxy.MvpView;

import com.ralrotec.ui.error.UserError;

public interface VerifyPhoneView extends MvpView {
    void showError(UserError userError);

    void showLoadingIndicator(boolean show);

    void showSubtitle(int subtitleResId);
}
