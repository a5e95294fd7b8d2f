package app.resetpw;

import app.ui.support.PasswordStrength;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every view method here follows one pattern. It wraps the call and its arguments in a command and
 * passes it to viewCommands.beforeApply. It stops if hasNotView() is true; otherwise it calls each view in views, then passes
 * the same command to viewCommands.afterApply. Keep this order when adding methods.
 */
public class NewPasswordViewState extends MvpViewState<NewPasswordView> implements NewPasswordView {

    @Override
    public void showError(UserError error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);
        // When hasNotView() is true, no view is called and the closing viewCommands.afterApply step is skipped for this
        // command.
        if (hasNotView()) {
            return;
        }

        for (NewPasswordView newPasswordView : views) {
            newPasswordView.showError(error);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(visible);
        viewCommands.beforeApply(showLoadingIndicatorCommand);
        if (hasNotView()) {
            return;
        }

        for (NewPasswordView newPasswordView : views) {
            newPasswordView.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        SetButtonEnabledCommand setButtonEnabledCommand = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(setButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }

        for (NewPasswordView newPasswordView : views) {
            newPasswordView.setButtonEnabled(enabled);
        }
        viewCommands.afterApply(setButtonEnabledCommand);
    }

    @Override
    public void restartApp() {
        RestartAppCommand restartAppCommand = new RestartAppCommand();
        viewCommands.beforeApply(restartAppCommand);
        if (hasNotView()) {
            return;
        }

        for (NewPasswordView newPasswordView : views) {
            newPasswordView.restartApp();
        }
        viewCommands.afterApply(restartAppCommand);
    }

    @Override
    public void showPasswordError(PasswordStrength error) {
        ShowPasswordErrorCommand showPasswordErrorCommand = new ShowPasswordErrorCommand(error);
        viewCommands.beforeApply(showPasswordErrorCommand);
        if (hasNotView()) {
            return;
        }

        for (NewPasswordView newPasswordView : views) {
            newPasswordView.showPasswordError(error);
        }
        viewCommands.afterApply(showPasswordErrorCommand);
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
