/*
 * Declares the birthday screen's outputs: an error, a loading indicator and a subtitle resource.
 */
package app.registration.birthday;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface BirthdayView extends MvpView {
    void showError(UserError message);

    void showLoadingIndicator(boolean isLoading);

    void setSubTitle(int name);
}
