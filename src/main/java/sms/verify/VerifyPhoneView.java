package sms.verify;

import app.inject.BaseView;

import com.ralrotec.ui.error.UserError;

/**
 * Each method here has a matching command in VerifyPhoneViewState; add or change both together.
 */
public interface VerifyPhoneView extends BaseView {
    void showError(UserError userError);

    void showLoadingIndicator(boolean show);

    void showSubtitle(int subtitleResId);
}
