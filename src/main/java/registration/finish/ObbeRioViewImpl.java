package registration.finish;

import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.utils.DocumentType;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import verification.ui.VerificationState;

/**
 * Each view method wraps its arguments in a command and passes it to a.d(...).b first. Only when
 * w() is false does it call every view in b and then a.d(...).a.
 */
public class ObbeRioViewImpl extends q4.a_2<ObbeRioView> implements ObbeRioView {

    /**
     * Commands keep their arguments, so apply() can repeat the same call on any view passed to it. The
     * tag string matches the method name.
     */
    public class OpenMailAppCommand extends ViewCommand<ObbeRioView> {
        public OpenMailAppCommand() {
            super("openMailApp", SkipStrategy.class);
        }

        @Override
        public void apply(ObbeRioView mvpView) {
            mvpView.openMailApp();
        }
    }

    @Override
    public void openMailApp() {
        OpenMailAppCommand openMailAppCommand = new OpenMailAppCommand();
        a.d(openMailAppCommand).b(a.b, openMailAppCommand);
        if (!w()) {
            for (ObbeRioView obbeRioView : this.b) {
                obbeRioView.openMailApp();
            }
            a.d(openMailAppCommand).a(a.b, openMailAppCommand);
        }
    }

    public class ShowScreenCommand extends ViewCommand<ObbeRioView> {
        public final VerificationState screen;

        public ShowScreenCommand(VerificationState verificationState) {
            // showScreen and enableButtons share the AddToEndSingleStrategy class argument; openScanner, showError
            // and notifySuccessEmailResend share OneExecutionStateStrategy; openMailApp uses SkipStrategy.
            super("showScreen", AddToEndSingleStrategy.class);
            this.screen = verificationState;
        }

        @Override
        public void apply(ObbeRioView mvpView) {
            mvpView.showScreen(this.screen);
        }
    }

    @Override
    public void showScreen(VerificationState verificationState) {
        ShowScreenCommand showScreenCommand = new ShowScreenCommand(verificationState);
        // a.d(...).b receives the command even when w() is true and no view is called.
        a.d(showScreenCommand).b(a.b, showScreenCommand);
        if (!w()) {
            for (ObbeRioView obbeRioView : this.b) {
                obbeRioView.showScreen(verificationState);
            }
            // a.d(...).a is reached only after every view in b has received the call.
            a.d(showScreenCommand).a(a.b, showScreenCommand);
        }
    }

    public class EnableButtonsCommand extends ViewCommand<ObbeRioView> {
        public final boolean enabled;

        public EnableButtonsCommand(boolean enabled) {
            super("enableButtons", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ObbeRioView mvpView) {
            mvpView.enableButtons(this.enabled);
        }
    }

    @Override
    public void enableButtons(boolean enabled) {
        // The flag is captured when the command is created, so each call with another value builds
        // its own command.
        EnableButtonsCommand enableButtonsCommand = new EnableButtonsCommand(enabled);
        a.d(enableButtonsCommand).b(a.b, enableButtonsCommand);
        if (!w()) {
            for (ObbeRioView obbeRioView : this.b) {
                obbeRioView.enableButtons(enabled);
            }
            a.d(enableButtonsCommand).a(a.b, enableButtonsCommand);
        }
    }

    public class OpenScannerCommand extends ViewCommand<ObbeRioView> {
        public final DocumentType documentType;

        public OpenScannerCommand(DocumentType documentType) {
            super("openScanner", OneExecutionStateStrategy.class);
            this.documentType = documentType;
        }

        @Override
        public void apply(ObbeRioView mvpView) {
            mvpView.openScanner(this.documentType);
        }
    }

    @Override
    public void openScanner(DocumentType documentType) {
        OpenScannerCommand openScannerCommand = new OpenScannerCommand(documentType);
        a.d(openScannerCommand).b(a.b, openScannerCommand);
        if (!w()) {
            for (ObbeRioView obbeRioView : this.b) {
                obbeRioView.openScanner(documentType);
            }
            a.d(openScannerCommand).a(a.b, openScannerCommand);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ObbeRioView> {
        public final UserError error;

        public ShowErrorCommand(UserError userError) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = userError;
        }

        @Override
        public void apply(ObbeRioView mvpView) {
            mvpView.showError(this.error);
        }
    }

    @Override
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        a.d(showErrorCommand).b(a.b, showErrorCommand);
        if (!w()) {
            for (ObbeRioView obbeRioView : this.b) {
                obbeRioView.showError(userError);
            }
            a.d(showErrorCommand).a(a.b, showErrorCommand);
        }
    }

    public class NotifySuccessEmailResendCommand extends ViewCommand<ObbeRioView> {
        public NotifySuccessEmailResendCommand() {
            super("notifySuccessEmailResend", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ObbeRioView mvpView) {
            mvpView.notifySuccessEmailResend();
        }
    }

    @Override
    public void notifySuccessEmailResend() {
        NotifySuccessEmailResendCommand notifySuccessEmailResendCommand = new NotifySuccessEmailResendCommand();
        a.d(notifySuccessEmailResendCommand).b(a.b, notifySuccessEmailResendCommand);
        if (!w()) {
            for (ObbeRioView obbeRioView : this.b) {
                obbeRioView.notifySuccessEmailResend();
            }
            a.d(notifySuccessEmailResendCommand).a(a.b, notifySuccessEmailResendCommand);
        }
    }
}
