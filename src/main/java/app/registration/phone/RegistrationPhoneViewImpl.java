package app.registration.phone;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the command queue and forwards it to the attached views.
public class RegistrationPhoneViewImpl extends MvpViewState<RegistrationPhoneView> implements RegistrationPhoneView {

    public class ShowErrorCommand extends ViewCommand<RegistrationPhoneView> {
        public final UserError userError;

        public ShowErrorCommand(UserError userError) {
            super("showError", OneExecutionStateStrategy.class);
            this.userError = userError;
        }

        /**
         * Calls showError with the stored error on the given view, which must be a
         * RegistrationPhoneView or apply throws.
         */
        @Override
        public void apply(RegistrationPhoneView view) {
            view.showError(this.userError);
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<RegistrationPhoneView> {
        public final boolean loading;

        public ShowLoadingIndicatorCommand(boolean loading) {
            // showLoadingIndicator and showSubtitle pass AddToEndStrategy, while showError passes OneExecutionStateStrategy;
            // ViewCommand receives it as given.
            super("showLoadingIndicator", AddToEndStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(RegistrationPhoneView view) {
            view.showLoadingIndicator(this.loading);
        }
    }

    public class ShowSubtitleCommand extends ViewCommand<RegistrationPhoneView> {
        public final int messageResourceId;

        public ShowSubtitleCommand(int messageResourceId) {
            super("showSubtitle", AddToEndStrategy.class);
            this.messageResourceId = messageResourceId;
        }

        @Override
        public void apply(RegistrationPhoneView view) {
            view.showSubtitle(this.messageResourceId);
        }
    }

    /**
     * The command is queued before the hasNotView() check, so it is recorded even when no view is called
     * directly.
     */
    @Override
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        // Calls every view in views directly, then makes the second queue call with the same command
        // object.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((RegistrationPhoneView) it.next()).showError(userError);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Same order as showError: queue, hasNotView() check, direct calls, second queue call.
     */
    @Override
    public void showLoadingIndicator(boolean loading) {
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(loading);
        viewCommands.beforeApply(showLoadingIndicatorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((RegistrationPhoneView) it.next()).showLoadingIndicator(loading);
        }
        viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    /**
     * Same order as showError; messageResourceId is passed through unchanged.
     */
    @Override
    public void showSubtitle(int messageResourceId) {
        ShowSubtitleCommand showSubtitleCommand = new ShowSubtitleCommand(messageResourceId);
        viewCommands.beforeApply(showSubtitleCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((RegistrationPhoneView) it.next()).showSubtitle(messageResourceId);
        }
        viewCommands.afterApply(showSubtitleCommand);
    }
}
