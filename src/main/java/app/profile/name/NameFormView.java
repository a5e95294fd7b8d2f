package app.profile.name;

import moxy.MvpView;

/**
 * The registration name page: first and last name errors, the loading indicator, the continue button and the
 * subtitle.
 */
public interface NameFormView extends MvpView {
    void showFirstNameError(String message);

    void hideFirstNameError();

    void showLastNameError(String message);

    void hideLastNameError();

    void showLoadingIndicator(boolean showIndicator);

    void setButtonEnabled(boolean enabled);

    void showSubTitle(boolean show);
}
