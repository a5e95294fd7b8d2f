/*
 * Declares what the phone registration page can be told: an error, the loading state, and a
 * subtitle string resource.
 */
package app.registration.phone;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface RegistrationPhoneView extends MvpView {
    void showError(UserError userError);

    void showLoadingIndicator(boolean loading);

    void showSubtitle(int messageResourceId);
}
