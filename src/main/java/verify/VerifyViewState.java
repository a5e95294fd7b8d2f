/*
 * Each VerifyView call becomes a command whose apply method replays it on a view, and the command
 * queue's strategy decides what is kept for views that attach later.
 */
package verify;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Turns each VerifyView call into a command, passed on to the attached views and kept for views that
 * attach later (the loading state is kept once; an error is shown once).
 */
public class VerifyViewState extends MvpViewState<VerifyView> implements VerifyView {

    public class ShowLoadingCommand extends ViewCommand<VerifyView> {
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            // Moxy's AddToEndSingleStrategy keeps only the latest command with this tag, so after
            // showLoading(true) then showLoading(false) a newly attached view gets just false.
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(VerifyView mvpView) {
            mvpView.showLoading(isLoading);
        }
    }

    public class ShowErrorCommand extends ViewCommand<VerifyView> {
        public final UserError error;

        ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(VerifyView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        ShowLoadingCommand command = new ShowLoadingCommand(isLoading);
        // The command is recorded before the view check, so a call made while no view is attached
        // still reaches the next view that attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (VerifyView view : views) {
            view.showLoading(isLoading);
        }
        // This runs only after the live views got the call, and for the error command this is
        // where OneExecutionStateStrategy drops it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (VerifyView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }
}
