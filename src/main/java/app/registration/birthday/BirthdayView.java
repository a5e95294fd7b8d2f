package app.registration.birthday;

import com.ralrotec.ui.error.UserError;

import app.inject.g;

public interface BirthdayView extends g {
    void showError(UserError message);

    void showLoadingIndicator(boolean isLoading);

    /**
     * BirthdayViewDispatcher names this value resId and forwards it unchanged.
     */
    void setSubTitle(int name);
}
