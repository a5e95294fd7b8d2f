package actions.presentation;

import moxy.MvpView;

/** The screen an ActionsPresenter shows values on. */
public interface ActionsView extends MvpView {
    void display(Object value);
}
