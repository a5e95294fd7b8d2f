/*
 * Records each HomeView call as a command in the Moxy command queue (viewCommands) and forwards it
 * to every attached view. Each method follows the same order: build the command, pass it to
 * beforeApply, return early when no view is attached, call each attached view directly, then pass
 * it to afterApply. The queue is the state shared across calls, and a view that attaches later is
 * replayed from it through each command's apply.
 */
package app.home;

import com.ralrotec.ui.error.UserError;

import app.user.UserInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of HomeView: each call becomes a command, passed on to the attached views and kept for
 * views that attach later (the latest of each state; errors and the restart run once).
 */
public class HomeViewStatePresenter extends MvpViewState<HomeView> implements HomeView {

    /**
     * Under AddToEndSingleStrategy a new showUserInfo command replaces the earlier queued one, so
     * a late view is replayed only the latest user info.
     */
    public class ShowUserInfoCommand extends ViewCommand<HomeView> {
        public final UserInfo userInfo;

        ShowUserInfoCommand(UserInfo userInfo) {
            super("showUserInfo", AddToEndSingleStrategy.class);
            this.userInfo = userInfo;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showUserInfo(userInfo);
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        ShowUserInfoCommand command = new ShowUserInfoCommand(userInfo);
        viewCommands.beforeApply(command);
        // Returning here leaves the command that beforeApply queued in place, so a view attaching
        // later still gets it; afterApply is skipped because nothing ran yet.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly, not through apply; apply runs only when the queue
        // replays commands to a newly attached view.
        for (HomeView view : views) {
            view.showUserInfo(userInfo);
        }
        // afterApply comes only after delivery, so the strategy knows the command has run on the
        // views.
        viewCommands.afterApply(command);
    }

    public class ToggleWarningIconCommand extends ViewCommand<HomeView> {
        public final boolean show;

        ToggleWarningIconCommand(boolean show) {
            super("toggleWarningIcon", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.toggleWarningIcon(show);
        }
    }

    @Override
    public void toggleWarningIcon(boolean show) {
        ToggleWarningIconCommand command = new ToggleWarningIconCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView view : views) {
            view.toggleWarningIcon(show);
        }
        viewCommands.afterApply(command);
    }

    public class EnableTransferAssetsButtonCommand extends ViewCommand<HomeView> {
        public final boolean enable;

        EnableTransferAssetsButtonCommand(boolean enable) {
            super("enableTransferAssetsButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.enableTransferAssetsButton(enable);
        }
    }

    @Override
    public void enableTransferAssetsButton(boolean enable) {
        EnableTransferAssetsButtonCommand command = new EnableTransferAssetsButtonCommand(enable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView view : views) {
            view.enableTransferAssetsButton(enable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the latest loading state is kept: after showLoading(true) then showLoading(false) with
     * no view attached, a view attaching later is replayed only showLoading(false) and stays
     * unblocked.
     */
    public class ShowLoadingCommand extends ViewCommand<HomeView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showLoading(show);
        }
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView view : views) {
            view.showLoading(show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Under OneExecutionStateStrategy the command leaves the queue once afterApply runs, so an
     * error already shown is not shown again when a view reattaches; with no view attached it
     * waits and shows on the next attach.
     */
    public class ShowErrorCommand extends ViewCommand<HomeView> {
        public final UserError error;

        ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(HomeView mvpView) {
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
        for (HomeView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments and is run once like errors, so reattaching a view after the restart was
     * delivered does not restart the app again.
     */
    public class RestartAppCommand extends ViewCommand<HomeView> {
        RestartAppCommand() {
            super("restartApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.restartApp();
        }
    }

    @Override
    public void restartApp() {
        RestartAppCommand command = new RestartAppCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView view : views) {
            view.restartApp();
        }
        viewCommands.afterApply(command);
    }
}
