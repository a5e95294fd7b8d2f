package confirmation;

import moxy.MvpView;

/** A confirmation screen: its loading indicator and its progress bar. */
public interface ConfirmationView extends MvpView {
    void showLoading(boolean loading);

    void showProgress(boolean progress);
}
