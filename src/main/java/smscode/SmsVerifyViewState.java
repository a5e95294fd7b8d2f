/*
 * Relays the SMS code page's two calls through Moxy. Each one builds a command, queues it, then
 * calls the same method on every attached view; a view attaching later has the queued commands
 * applied to it.
 */
package smscode;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Turns each SmsVerifyView call into a command, passed on to the attached views and kept for views that
 * attach later (the loading state is kept once; an error is shown once).
 */
public class SmsVerifyViewState extends MvpViewState<SmsVerifyView> implements SmsVerifyView {

    public class ShowLoadingIndicatorCommand extends ViewCommand<SmsVerifyView> {
        public final boolean loading;

        ShowLoadingIndicatorCommand(boolean loading) {
            // AddToEndSingleStrategy keeps one queued command of this class.
            // showLoadingIndicator(true) followed by (false) leaves only the false one, so a view
            // attaching later starts with the indicator hidden.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SmsVerifyView mvpView) {
            mvpView.showLoadingIndicator(loading);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SmsVerifyView> {
        public final UserError error;

        ShowErrorCommand(UserError error) {
            // The error stays queued until a view has shown it and is removed after the call, so
            // it appears once rather than on every re-attach.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SmsVerifyView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showLoadingIndicator(boolean loading) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(loading);
        viewCommands.beforeApply(command);
        // With no view attached, the method returns after queueing, so the command waits for the
        // next view.
        if (hasNotView()) {
            return;
        }
        for (SmsVerifyView view : views) {
            view.showLoadingIndicator(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SmsVerifyView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }
}
