package app.registration.phone;

import com.ralrotec.ui.error.UserError;

import app.inject.g;

public interface RegistrationPhoneView extends g {
    void showError(UserError userError);

    void showLoadingIndicator(boolean loading);

    /**
     * messageResourceId is an Android string resource id; the presenter passes R.string values.
     */
    void showSubtitle(int messageResourceId);
}
