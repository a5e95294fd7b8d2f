package app.errors;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

/** A screen that shows a user error (ActionConsumer kind 17's view). */
public interface ErrorView extends MvpView {
    void showError(UserError error);
}
