/*
 * Relays the password-reset e-mail page's calls through Moxy. Each method wraps its arguments in a
 * command, hands it to the command queue, then calls the same method on every attached view. The
 * queue keeps commands for views that attach later, and each command's apply replays one call on
 * such a view. The strategy class given to each command decides how long it stays queued.
 */
package resetpassword;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of ResetPasswordView: each call becomes a command, passed on to the attached views; the
 * loading state (shown or hidden, one tag) is kept for a view that attaches later, errors are shown once.
 */
public class ResetPasswordViewState extends MvpViewState<ResetPasswordView> implements ResetPasswordView {

    /**
     * AddToEndSingleStrategy drops an earlier queued command of this class when a new one is
     * added, so two showLoading calls leave one in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<ResetPasswordView> {
        ShowLoadingCommand() {
            super("loading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ResetPasswordView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // The command is recorded before the views are checked, so a call made with no view
        // attached still reaches a view that attaches later.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPasswordView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<ResetPasswordView> {
        HideLoadingCommand() {
            super("loading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ResetPasswordView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPasswordView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowEmailErrorCommand extends ViewCommand<ResetPasswordView> {
        public final String message;

        ShowEmailErrorCommand(String message) {
            // OneExecutionStateStrategy keeps this command only until it has run once. While no
            // view is attached it stays queued, it is shown on the next attach, and then it is
            // removed.
            super("showEmailError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ResetPasswordView mvpView) {
            mvpView.showEmailError(message);
        }
    }

    @Override
    public void showEmailError(String message) {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPasswordView view : views) {
            view.showEmailError(message);
        }
        // The one-execution strategy takes the command off the queue here, so an e-mail error
        // already shown does not appear again when a view re-attaches.
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ResetPasswordView> {
        public final UserError error;

        ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ResetPasswordView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPasswordView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }
}
