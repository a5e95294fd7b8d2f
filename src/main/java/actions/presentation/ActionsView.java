package actions.presentation;

import app.inject.g;

/** The screen an ActionsPresenter shows values on. */
public interface ActionsView extends g {
    void display(Object value);
}
