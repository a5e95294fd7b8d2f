/*
 * Moxy view state for LoginView that records each view call as a command and forwards it to every
 * attached view. Each method builds its command, hands it to viewCommands.beforeApply, calls the
 * matching method on the views, and only then calls afterApply. The command's strategy decides
 * what stays queued: the three error commands are dropped once applied, while loading indicator
 * commands stay in the queue. A view that attaches later is replayed whatever is still queued.
 */
package login;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoginViewState extends MvpViewState<LoginView> implements LoginView {

    /**
     * With no view attached, the password error command stays queued because afterApply never
     * runs; under OneExecutionStateStrategy it is then applied to the next view that attaches and
     * dropped after that.
     */
    @Override
    public void showPasswordError(String passwordError) {
        ShowPasswordErrorCommand command = new ShowPasswordErrorCommand(passwordError);
        // The command is passed in before any view is touched. When hasNotView() is true, views are not
        // called and the second viewCommands step is skipped.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view in views receives the call, in iteration order.
        for (LoginView view : views) {
            view.showPasswordError(passwordError);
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

        for (LoginView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Every call adds one more command under AddToEndStrategy, so for example show(true) followed
     * by show(false) are both replayed, in that order, to a newly attached view.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same sequence as showPasswordError, so an email error raised while no view is attached
     * reaches the next view once.
     */
    @Override
    public void showEmailError(String emailError) {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(emailError);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showEmailError(emailError);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag string matches the LoginView method that apply(view) replays with the stored argument.
     */
    public class ShowEmailErrorCommand extends ViewCommand<LoginView> {
        public final String emailError;

        public ShowEmailErrorCommand(String emailError) {
            super("showEmailError", OneExecutionStateStrategy.class);
            this.emailError = emailError;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showEmailError(this.emailError);
        }
    }

    /**
     * Holds the password error text so the view state can replay showPasswordError to a view that
     * attaches later.
     */
    public class ShowPasswordErrorCommand extends ViewCommand<LoginView> {
        public final String passwordError;

        public ShowPasswordErrorCommand(String passwordError) {
            super("showPasswordError", OneExecutionStateStrategy.class);
            this.passwordError = passwordError;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showPasswordError(this.passwordError);
        }
    }

    /**
     * Carries a UserError rather than a string and replays it through showError.
     */
    public class ShowErrorCommand extends ViewCommand<LoginView> {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showError(this.error);
        }
    }

    /**
     * Stores the flag as given, so a replay repeats the exact show or hide request.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<LoginView> {
        public final boolean show;

        public ShowLoadingIndicatorCommand(boolean show) {
            // This command uses AddToEndStrategy, while the three error commands use OneExecutionStateStrategy.
            super("showLoadingIndicator", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showLoadingIndicator(this.show);
        }
    }
}
