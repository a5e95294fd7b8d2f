/*
 * Records each BirthdayView call as a command and forwards it to all attached views, so a view
 * that attaches later can have the calls replayed through each command's apply.
 */
package app.registration.birthday;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Follows the same order as every dispatcher: the command goes to viewCommands.beforeApply first, views
 * are called only when hasNotView() is false, and the command then goes to viewCommands.afterApply.
 */
public class BirthdayViewDispatcher extends MvpViewState<BirthdayView> implements BirthdayView {
    @Override
    public void showError(UserError message) {
        // With OneExecutionStateStrategy, the command is removed after its first run, so an error
        // shown once is not replayed to a view that attaches later. If no view is attached yet,
        // the command waits for the first one.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (BirthdayView view : views) {
                view.showError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // true and false share one command class, so AddToEndSingleStrategy keeps only the latest.
        // For example, showLoadingIndicator(true) and then showLoadingIndicator(false) leaves just
        // the false command, and a view attached afterwards receives false.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(isLoading);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (BirthdayView view : views) {
                view.showLoadingIndicator(isLoading);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setSubTitle(int resId) {
        // The argument is a string resource ID, as the presenter passes R.string values, and only
        // the latest subtitle command is kept.
        SetSubTitleCommand command = new SetSubTitleCommand(resId);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (BirthdayView view : views) {
                view.setSubTitle(resId);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowErrorCommand extends ViewCommand<BirthdayView> {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // Like showError elsewhere, this uses OneExecutionStateStrategy, while the other two commands here use
            // AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BirthdayView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<BirthdayView> {
        /**
         * Kept so apply replays the same flag.
         */
        public final boolean loading;

        public ShowLoadingIndicatorCommand(boolean loading) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BirthdayView mvpView) {
            mvpView.showLoadingIndicator(loading);
        }
    }

    public class SetSubTitleCommand extends ViewCommand<BirthdayView> {
        /**
         * The resource ID given at creation, which apply replays.
         */
        public final int subTitle;

        public SetSubTitleCommand(int subTitle) {
            super("setSubTitle", AddToEndSingleStrategy.class);
            this.subTitle = subTitle;
        }

        @Override
        public void apply(BirthdayView mvpView) {
            mvpView.setSubTitle(subTitle);
        }
    }
}
