package confirmation;

import app.inject.g;

/** A confirmation screen: its loading indicator and its progress bar. */
public interface ConfirmationView extends g {
    void showLoading(boolean loading);

    void showProgress(boolean progress);
}
