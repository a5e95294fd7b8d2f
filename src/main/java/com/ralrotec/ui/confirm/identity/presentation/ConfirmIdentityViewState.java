package com.ralrotec.ui.confirm.identity.presentation;

import app.confirm.identity.ConfirmIdentityView;

import com.ralrotec.ui.error.UserError;

import q4.a_2;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every view method here follows one order: wrap the arguments in a command, pass it to
 * a.d(...).b, call each view in b, then pass it to a.d(...).a. When w() is true, the views are not
 * called and the a.d(...).a step never runs.
 */
public class ConfirmIdentityViewState extends a_2<ConfirmIdentityView> implements ConfirmIdentityView {

    @Override
    public void showMode(ConfirmIdentityPresenter.State state) {
        SetStateCommand setStateCommand = new SetStateCommand(state);
        a.d(setStateCommand).b(a.b, setStateCommand);

        if (w()) {
            return;
        }

        for (ConfirmIdentityView view : b) {
            view.showMode(state);
        }

        a.d(setStateCommand).a(a.b, setStateCommand);
    }

    public class SetStateCommand extends ViewCommand<ConfirmIdentityView> {

        public final ConfirmIdentityPresenter.State state;

        public SetStateCommand(ConfirmIdentityPresenter.State state) {
            // showMode and showError build commands with OneExecutionStateStrategy and setProgressVisible uses
            // AddToEndSingleStrategy. Keep each class paired with its method when adding commands.
            super("showMode", OneExecutionStateStrategy.class);
            this.state = state;

        }

        @Override
        public void apply(ConfirmIdentityView mvpView) {
            mvpView.showMode(state);
        }
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        a.d(showErrorCommand).b(a.b, showErrorCommand);

        if (w()) {
            return;
        }

        for (ConfirmIdentityView view : b) {
            view.showError(error);
        }

        a.d(showErrorCommand).a(a.b, showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ConfirmIdentityView> {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;

        }

        @Override
        public void apply(ConfirmIdentityView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void setProgressVisible(boolean enabled) {
        EnableContinueButtonCommand enableContinueButtonCommand = new EnableContinueButtonCommand(enabled);
        a.d(enableContinueButtonCommand).b(a.b, enableContinueButtonCommand);

        if (w()) {
            return;
        }

        for (ConfirmIdentityView view : b) {
            view.setProgressVisible(enabled);
        }

        a.d(enableContinueButtonCommand).a(a.b, enableContinueButtonCommand);
    }

    public class EnableContinueButtonCommand extends ViewCommand<ConfirmIdentityView> {

        public final boolean enabled;

        public EnableContinueButtonCommand(boolean enabled) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ConfirmIdentityView mvpView) {
            mvpView.setProgressVisible(enabled);
        }
    }
}
