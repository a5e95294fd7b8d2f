package app.resetpw;

import app.ui.support.PasswordStrength;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every view method here follows one pattern. It wraps the call and its arguments in a command and
 * passes it to a.d(...).b. It stops if w() is true; otherwise it calls each view in b, then passes
 * the same command to a.d(...).a. Keep this order when adding methods.
 */
public class NewPasswordViewState extends q4.a_2<NewPasswordView> implements NewPasswordView {

    @Override
    public void showError(UserError error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        a.d(showErrorCommand).b((List) a.b, showErrorCommand);
        // When w() is true, no view is called and the closing a.d(...).a step is skipped for this
        // command.
        if (w()) {
            return;
        }

        for (NewPasswordView newPasswordView : b) {
            newPasswordView.showError(error);
        }
        a.d(showErrorCommand).a((List) a.b, showErrorCommand);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(visible);
        a.d(showLoadingIndicatorCommand).b((List) a.b, showLoadingIndicatorCommand);
        if (w()) {
            return;
        }

        for (NewPasswordView newPasswordView : b) {
            newPasswordView.showLoadingIndicator(visible);
        }
        a.d(showLoadingIndicatorCommand).a((List) a.b, showLoadingIndicatorCommand);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        SetButtonEnabledCommand setButtonEnabledCommand = new SetButtonEnabledCommand(enabled);
        a.d(setButtonEnabledCommand).b((List) a.b, setButtonEnabledCommand);
        if (w()) {
            return;
        }

        for (NewPasswordView newPasswordView : b) {
            newPasswordView.setButtonEnabled(enabled);
        }
        a.d(setButtonEnabledCommand).a((List) a.b, setButtonEnabledCommand);
    }

    @Override
    public void restartApp() {
        RestartAppCommand restartAppCommand = new RestartAppCommand();
        a.d(restartAppCommand).b((List) a.b, restartAppCommand);
        if (w()) {
            return;
        }

        for (NewPasswordView newPasswordView : b) {
            newPasswordView.restartApp();
        }
        a.d(restartAppCommand).a((List) a.b, restartAppCommand);
    }

    @Override
    public void showPasswordError(PasswordStrength error) {
        ShowPasswordErrorCommand showPasswordErrorCommand = new ShowPasswordErrorCommand(error);
        a.d(showPasswordErrorCommand).b((List) a.b, showPasswordErrorCommand);
        if (w()) {
            return;
        }

        for (NewPasswordView newPasswordView : b) {
            newPasswordView.showPasswordError(error);
        }
        a.d(showPasswordErrorCommand).a((List) a.b, showPasswordErrorCommand);
    }

    /**
     * Commands keep their arguments so apply(view) can repeat the call on a view later. RestartAppCommand
     * and ShowErrorCommand both pass OneExecutionStateStrategy.class.
     */
    public class RestartAppCommand extends ViewCommand<NewPasswordView> {
        public RestartAppCommand() {
            super("restartApp", OneExecutionStateStrategy.class);
        }

        /**
         * Any view that is not a NewPasswordView throws ClassCastException.
         */
        @Override
        public void apply(NewPasswordView view) {
            view.restartApp();
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<NewPasswordView> {
        public final boolean visible;

        public ShowLoadingIndicatorCommand(boolean visible) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showLoadingIndicator(visible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<NewPasswordView> {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showError(error);
        }
    }

    public class SetButtonEnabledCommand extends ViewCommand<NewPasswordView> {
        public final boolean enabled;

        public SetButtonEnabledCommand(boolean enabled) {
            // SetButtonEnabledCommand and ShowPasswordErrorCommand share AddToEndStrategy.class;
            // ShowLoadingIndicatorCommand alone uses AddToEndSingleStrategy.class.
            super("setButtonEnabled", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.setButtonEnabled(enabled);
        }
    }

    public class ShowPasswordErrorCommand extends ViewCommand<NewPasswordView> {
        public final PasswordStrength error;

        public ShowPasswordErrorCommand(PasswordStrength error) {
            super("showPasswordError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showPasswordError(error);
        }
    }
}
