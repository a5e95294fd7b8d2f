package login;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * This class forwards each LoginView call to the attached views and records it as a command.
 */
public class LoginViewState extends q4.a_2<LoginView> implements LoginView {

    @Override
    public void showPasswordError(String passwordError) {
        ShowPasswordErrorCommand command = new ShowPasswordErrorCommand(passwordError);
        // The command is passed in before any view is touched. When w() is true, views are not
        // called and the second a.d(command) step is skipped.
        a.d(command).b((List) a.b, command);

        if (w()) {
            return;
        }

        // Every attached view in b receives the call, in iteration order.
        for (LoginView view : b) {
            view.showPasswordError(passwordError);
        }

        // This second step runs only after all views have been called.
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        a.d(command).b((List) a.b, command);

        if (w()) {
            return;
        }

        for (LoginView view : b) {
            view.showError(error);
        }

        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        a.d(command).b((List) a.b, command);

        if (w()) {
            return;
        }

        for (LoginView view : b) {
            view.showLoadingIndicator(show);
        }

        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showEmailError(String emailError) {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(emailError);
        a.d(command).b((List) a.b, command);

        if (w()) {
            return;
        }

        for (LoginView view : b) {
            view.showEmailError(emailError);
        }

        a.d(command).a((List) a.b, command);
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
