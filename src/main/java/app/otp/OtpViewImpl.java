package app.otp;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import verification.VerificationItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the command queue and forwards it to the attached views.
public class OtpViewImpl extends MvpViewState<OtpView> implements OtpView {

    /**
     * Keeps the list reference without copying; if apply runs after the list changes, views receive
     * the changed contents.
     */
    public class SetTypesCommand extends ViewCommand<OtpView> {
        public final List<VerificationItem> types;

        public SetTypesCommand(List<VerificationItem> types) {
            // setTypes and showLoading pass AddToEndSingleStrategy, while showError passes OneExecutionStateStrategy; ViewCommand receives it
            // as given.
            super("setTypes", AddToEndSingleStrategy.class);
            this.types = types;
        }

        @Override
        public void apply(OtpView view) {
            view.setTypes(this.types);
        }
    }

    public class ShowErrorCommand extends ViewCommand<OtpView> {
        public final UserError userError;

        public ShowErrorCommand(UserError userError) {
            super("showError", OneExecutionStateStrategy.class);
            this.userError = userError;
        }

        @Override
        public void apply(OtpView view) {
            view.showError(this.userError);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OtpView> {
        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(OtpView view) {
            view.showLoading(this.loading);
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
            ((OtpView) it.next()).showError(userError);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Same order as showError: queue, hasNotView() check, direct calls, second queue call.
     */
    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((OtpView) it.next()).showLoading(loading);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Same order as showError; the list is neither copied nor checked for null or emptiness.
     */
    @Override
    public void setTypes(List<VerificationItem> list) {
        SetTypesCommand setTypesCommand = new SetTypesCommand(list);
        viewCommands.beforeApply(setTypesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((OtpView) it.next()).setTypes(list);
        }
        viewCommands.afterApply(setTypesCommand);
    }
}
