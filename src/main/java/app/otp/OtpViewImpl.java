package app.otp;

import a4.h_2;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import verification.VerificationItem;

import q4.a_2;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the command queue and forwards it to the attached views.
public class OtpViewImpl extends a_2<OtpView> implements OtpView {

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
     * The command is queued before the w() check, so it is recorded even when no view is called
     * directly.
     */
    @Override
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(showErrorCommand).b((List) viewCommandQueue.b, showErrorCommand);
        if (w()) {
            return;
        }
        // Calls every view in b directly, then makes the second queue call with the same command
        // object.
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((OtpView) it.next()).showError(userError);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showErrorCommand).a((List) viewCommandQueue2.b, showErrorCommand);
    }

    /**
     * Same order as showError: queue, w() check, direct calls, second queue call.
     */
    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(showLoadingCommand).b((List) viewCommandQueue.b, showLoadingCommand);
        if (w()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((OtpView) it.next()).showLoading(loading);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showLoadingCommand).a((List) viewCommandQueue2.b, showLoadingCommand);
    }

    /**
     * Same order as showError; the list is neither copied nor checked for null or emptiness.
     */
    @Override
    public void setTypes(List<VerificationItem> list) {
        SetTypesCommand setTypesCommand = new SetTypesCommand(list);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(setTypesCommand).b((List) viewCommandQueue.b, setTypesCommand);
        if (w()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((OtpView) it.next()).setTypes(list);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(setTypesCommand).a((List) viewCommandQueue2.b, setTypesCommand);
    }
}
