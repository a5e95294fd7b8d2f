package app.registration.phone;

import a4.h_2;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import q4.a_2;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the command queue and forwards it to the attached views.
public class RegistrationPhoneViewImpl extends a_2<RegistrationPhoneView> implements RegistrationPhoneView {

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
            ((RegistrationPhoneView) it.next()).showError(userError);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showErrorCommand).a((List) viewCommandQueue2.b, showErrorCommand);
    }

    /**
     * Same order as showError: queue, w() check, direct calls, second queue call.
     */
    @Override
    public void showLoadingIndicator(boolean loading) {
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(loading);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(showLoadingIndicatorCommand).b((List) viewCommandQueue.b, showLoadingIndicatorCommand);
        if (w()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((RegistrationPhoneView) it.next()).showLoadingIndicator(loading);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showLoadingIndicatorCommand).a((List) viewCommandQueue2.b, showLoadingIndicatorCommand);
    }

    /**
     * Same order as showError; messageResourceId is passed through unchanged.
     */
    @Override
    public void showSubtitle(int messageResourceId) {
        ShowSubtitleCommand showSubtitleCommand = new ShowSubtitleCommand(messageResourceId);
        h_2 viewCommandQueue = a;
        viewCommandQueue.d(showSubtitleCommand).b((List) viewCommandQueue.b, showSubtitleCommand);
        if (w()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((RegistrationPhoneView) it.next()).showSubtitle(messageResourceId);
        }
        h_2 viewCommandQueue2 = a;
        viewCommandQueue2.d(showSubtitleCommand).a((List) viewCommandQueue2.b, showSubtitleCommand);
    }
}
