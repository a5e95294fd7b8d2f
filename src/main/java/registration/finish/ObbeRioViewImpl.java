/*
 * Moxy view state for ObbeRioView: every call becomes a ViewCommand whose strategy class decides
 * what viewCommands keeps, so a view attached later can be brought up to date by replaying stored
 * commands. Each of the six methods follows the same steps: build the command, record it, forward
 * the call to every attached view, then run afterApply.
 */
package registration.finish;

import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.utils.DocumentType;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import verification.ui.VerificationState;

/**
 * Each view method wraps its arguments in a command and passes it to viewCommands.beforeApply first. Only when
 * hasNotView() is false does it call every view in views and then viewCommands.afterApply.
 */
public class ObbeRioViewImpl extends MvpViewState<ObbeRioView> implements ObbeRioView {

    /**
     * Commands keep their arguments, so apply() can repeat the same call on any view passed to it. The
     * tag string matches the method name.
     */
    public class OpenMailAppCommand extends ViewCommand<ObbeRioView> {
        /**
         * Carries no arguments, and with SkipStrategy viewCommands does not store it, so a view
         * attached later never has openMailApp replayed.
         */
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
        viewCommands.beforeApply(openMailAppCommand);
        // With no view attached, the loop and afterApply are both skipped, and for this
        // SkipStrategy command that leaves nothing behind.
        if (!hasNotView()) {
            for (ObbeRioView obbeRioView : this.views) {
                obbeRioView.openMailApp();
            }
            viewCommands.afterApply(openMailAppCommand);
        }
    }

    public class ShowScreenCommand extends ViewCommand<ObbeRioView> {
        /**
         * Holds the VerificationState last sent, which a reattached view receives through apply().
         */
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
        // The strategy keeps one command per tag, so only the latest VerificationState survives
        // for replay. For example, VerifyingEmail followed by ResubmitDocuments leaves just
        // ResubmitDocuments queued.
        ShowScreenCommand showScreenCommand = new ShowScreenCommand(verificationState);
        // viewCommands.beforeApply receives the command even when hasNotView() is true and no view is called.
        viewCommands.beforeApply(showScreenCommand);
        if (!hasNotView()) {
            for (ObbeRioView obbeRioView : this.views) {
                obbeRioView.showScreen(verificationState);
            }
            // viewCommands.afterApply is reached only after every view in views has received the call.
            viewCommands.afterApply(showScreenCommand);
        }
    }

    public class EnableButtonsCommand extends ViewCommand<ObbeRioView> {
        /**
         * Same one-per-tag rule as showScreen: after enableButtons(false) then
         * enableButtons(true), a reattached view receives only true.
         */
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
        EnableButtonsCommand enableButtonsCommand = new EnableButtonsCommand(enabled);
        viewCommands.beforeApply(enableButtonsCommand);
        if (!hasNotView()) {
            for (ObbeRioView obbeRioView : this.views) {
                obbeRioView.enableButtons(enabled);
            }
            viewCommands.afterApply(enableButtonsCommand);
        }
    }

    public class OpenScannerCommand extends ViewCommand<ObbeRioView> {
        public final DocumentType documentType;

        public OpenScannerCommand(DocumentType documentType) {
            // OneExecutionStateStrategy keeps the command until afterApply runs. A scanner request
            // made with no view attached is therefore applied once when a view attaches and then
            // dropped.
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
        viewCommands.beforeApply(openScannerCommand);
        if (!hasNotView()) {
            for (ObbeRioView obbeRioView : this.views) {
                obbeRioView.openScanner(documentType);
            }
            viewCommands.afterApply(openScannerCommand);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ObbeRioView> {
        public final UserError error;

        public ShowErrorCommand(UserError userError) {
            // Same one-shot rule as openScanner: an error shown while a view is attached is
            // removed in afterApply and not repeated when the view reattaches.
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
        viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (ObbeRioView obbeRioView : this.views) {
                obbeRioView.showError(userError);
            }
            viewCommands.afterApply(showErrorCommand);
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
        // Like showError, a notice raised with no view attached waits in viewCommands and fires
        // once on the next attach.
        viewCommands.beforeApply(notifySuccessEmailResendCommand);
        if (!hasNotView()) {
            for (ObbeRioView obbeRioView : this.views) {
                obbeRioView.notifySuccessEmailResend();
            }
            viewCommands.afterApply(notifySuccessEmailResendCommand);
        }
    }
}
