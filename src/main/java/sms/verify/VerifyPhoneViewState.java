package sms.verify;

import app.mvp.strategy.DefaultStrategy;
import app.mvp.strategy.ErrorStrategy;
import app.mvp.viewstate.StateCommand;
import app.mvp.viewstate.ViewState;

import com.ralrotec.ui.error.UserError;

import java.util.List;

/**
 * Turns each view call into a command. The command goes to the attached views and into the queue
 * that restores state for views attached later.
 */
public class VerifyPhoneViewState extends ViewState<VerifyPhoneView> implements VerifyPhoneView {

    public class ShowErrorCommand extends StateCommand<VerifyPhoneView> {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // The strategy class decides how this command is kept in the pending queue. Errors use
            // a different strategy from the other two commands.
            super("showError", ErrorStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(VerifyPhoneView mvpView) {
            mvpView.showError(this.error);
        }
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        // beginApply always runs first and records the command. endApply runs only after live
        // views were updated, so during a restore the command stays pending.
        this.viewCommandQueue.commandFor(showErrorCommand).beginApply((List) this.viewCommandQueue.pendingCommands, showErrorCommand);
        if (!isInRestoreState()) {
            // Every attached view gets the call. With none attached, the command is only queued.
            for (VerifyPhoneView view : this.views) {
                view.showError(error);
            }
            this.viewCommandQueue.commandFor(showErrorCommand).endApply((List) this.viewCommandQueue.pendingCommands, showErrorCommand);
        }
    }

    public class ShowLoadingIndicatorCommand extends StateCommand<VerifyPhoneView> {
        public final boolean show;

        public ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", DefaultStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(VerifyPhoneView mvpView) {
            mvpView.showLoadingIndicator(this.show);
        }
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(show);
        // Same order as showError: record first, then dispatch outside restore, then endApply.
        this.viewCommandQueue.commandFor(showLoadingIndicatorCommand).beginApply((List) this.viewCommandQueue.pendingCommands, showLoadingIndicatorCommand);
        if (!isInRestoreState()) {
            for (VerifyPhoneView view : this.views) {
                view.showLoadingIndicator(show);
            }
            this.viewCommandQueue.commandFor(showLoadingIndicatorCommand).endApply((List) this.viewCommandQueue.pendingCommands, showLoadingIndicatorCommand);
        }
    }

    public class ShowSubtitleCommand extends StateCommand<VerifyPhoneView> {
        public final int subtitleResId;

        public ShowSubtitleCommand(int subtitleResId) {
            super("showSubtitle", DefaultStrategy.class);
            this.subtitleResId = subtitleResId;
        }

        @Override
        public void apply(VerifyPhoneView mvpView) {
            mvpView.showSubtitle(this.subtitleResId);
        }
    }

    @Override
    public void showSubtitle(int subtitleResId) {
        ShowSubtitleCommand showSubtitleCommand = new ShowSubtitleCommand(subtitleResId);
        // The subtitle is queued the same way, which is why the presenter can set it before any
        // view exists.
        this.viewCommandQueue.commandFor(showSubtitleCommand).beginApply((List) this.viewCommandQueue.pendingCommands, showSubtitleCommand);
        if (!isInRestoreState()) {
            for (VerifyPhoneView view : this.views) {
                view.showSubtitle(subtitleResId);
            }
            this.viewCommandQueue.commandFor(showSubtitleCommand).endApply((List) this.viewCommandQueue.pendingCommands, showSubtitleCommand);
        }
    }
}
