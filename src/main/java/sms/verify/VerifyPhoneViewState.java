/*
 * Moxy view state for the phone screen. Each view call becomes a command that is recorded in
 * viewCommands, forwarded to every attached view, and then passed to afterApply. Errors use
 * OneExecutionStateStrategy, so each one is shown once. The loading indicator and subtitle use
 * AddToEndSingleStrategy, so only the latest command of each kind is kept for replay to views that
 * attach later.
 */
package sms.verify;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import com.ralrotec.ui.error.UserError;

import java.util.List;

public class VerifyPhoneViewState extends MvpViewState<VerifyPhoneView> implements VerifyPhoneView {

    public class ShowErrorCommand extends ViewCommand<VerifyPhoneView> {

        /**
         * Kept on the command so the same error object can be applied to a view that attaches
         * before the command is consumed.
         */
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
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
        // beforeApply always runs first and records the command. afterApply runs only after live
        // views were updated, so during a restore the command stays pending.
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (VerifyPhoneView view : this.views) {
                view.showError(error);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<VerifyPhoneView> {
        public final boolean show;

        public ShowLoadingIndicatorCommand(boolean show) {
            // Under this strategy, a later showLoadingIndicator(false) replaces an earlier true,
            // so a reattaching view sees only the final state.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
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
        // Same order as showError: record first, then dispatch outside restore, then afterApply.
        this.viewCommands.beforeApply(showLoadingIndicatorCommand);
        if (!hasNotView()) {
            for (VerifyPhoneView view : this.views) {
                view.showLoadingIndicator(show);
            }
            this.viewCommands.afterApply(showLoadingIndicatorCommand);
        }
    }

    public class ShowSubtitleCommand extends ViewCommand<VerifyPhoneView> {
        public final int subtitleResId;

        public ShowSubtitleCommand(int subtitleResId) {
            // The same latest-only strategy means the subtitle set in the presenter constructor is
            // replayed to each newly attached view until another subtitle replaces it.
            super("showSubtitle", AddToEndSingleStrategy.class);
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
        // With no attached view, the subtitle command is only recorded, and a view receives it
        // when it attaches.
        this.viewCommands.beforeApply(showSubtitleCommand);
        if (!hasNotView()) {
            for (VerifyPhoneView view : this.views) {
                view.showSubtitle(subtitleResId);
            }
            this.viewCommands.afterApply(showSubtitleCommand);
        }
    }
}
