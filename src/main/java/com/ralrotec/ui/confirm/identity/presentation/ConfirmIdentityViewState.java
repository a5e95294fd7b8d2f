/*
 * Records each confirm-identity view call as a Moxy command and replays it onto the attached
 * views, so a view that attaches later can be given the calls it missed. showMode and showError
 * are one-shot commands and setProgressVisible keeps only its latest value. Each command stores
 * its arguments and replays them through apply.
 */
package com.ralrotec.ui.confirm.identity.presentation;

import app.confirm.identity.ConfirmIdentityView;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every view method here follows one order: wrap the arguments in a command, pass it to
 * viewCommands.beforeApply, call each view in views, then pass it to viewCommands.afterApply. When hasNotView() is true, the views are not
 * called and the viewCommands.afterApply step never runs.
 */
public class ConfirmIdentityViewState extends MvpViewState<ConfirmIdentityView> implements ConfirmIdentityView {

    @Override
    public void showMode(ConfirmIdentityPresenter.State state) {
        // The command is built before the hasNotView check so that beforeApply can keep it for
        // replay even when no view is attached.
        SetStateCommand setStateCommand = new SetStateCommand(state);
        viewCommands.beforeApply(setStateCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmIdentityView view : views) {
            view.showMode(state);
        }

        viewCommands.afterApply(setStateCommand);
    }

    /**
     * Holds the state passed to showMode so that apply can replay it onto a view that attaches
     * later.
     */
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
        // If no view is attached, this one-shot error stays queued until a view attaches and it
        // has been applied once.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmIdentityView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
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
        // The command class name differs from the method it replays. The tag "setProgressVisible"
        // and apply are what tie it to this method.
        EnableContinueButtonCommand enableContinueButtonCommand = new EnableContinueButtonCommand(enabled);
        viewCommands.beforeApply(enableContinueButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmIdentityView view : views) {
            view.setProgressVisible(enabled);
        }

        viewCommands.afterApply(enableContinueButtonCommand);
    }

    public class EnableContinueButtonCommand extends ViewCommand<ConfirmIdentityView> {

        public final boolean enabled;

        public EnableContinueButtonCommand(boolean enabled) {
            // With AddToEndSingleStrategy, calling true then false leaves only the false command
            // queued, so a view that attaches later sees the last visibility.
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ConfirmIdentityView mvpView) {
            mvpView.setProgressVisible(enabled);
        }
    }
}
