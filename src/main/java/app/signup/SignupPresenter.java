/*
 * Forwards each SignupView call to the attached views while feeding a matching command through
 * Moxy's viewCommands. Every override builds its command first, hands it to
 * viewCommands.beforeApply, calls the same method with the raw arguments on each view in views,
 * and then hands it to viewCommands.afterApply. The nested command classes pick the strategy:
 * showError and the verified-email dialog use OneExecutionStateStrategy, showLoading,
 * setButtonEnabled and showSkipButtonText use AddToEndSingleStrategy, and the show and hide email
 * error, password error and referral code calls use AddToEndStrategy. views and viewCommands come
 * from MvpViewState and are shared by all these methods.
 */
package app.signup;

import com.ralrotec.ui.error.UserError;

import app.ui.support.PasswordStrength;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Passes every SignupView call on to each view in views, and also records it as a command object whose
 * apply(view) repeats the same call on a given view.
 */
public class SignupPresenter extends MvpViewState<SignupView> implements SignupView {

    @Override
    public void showEmailWasVerifiedDialogInParentScope() {
        // Each method follows the same steps. It builds a command, passes it through beforeApply
        // before any view is called, and passes it through afterApply only after every view in views was
        // called.
        ShowEmailVerifiedDialogAction viewCommand = new ShowEmailVerifiedDialogAction();
        viewCommands.beforeApply(viewCommand);
        // When hasNotView() returns true, no view is called and the afterApply step is skipped. Only the
        // earlier beforeApply step has then run for this command.
        if (!hasNotView()) {
            // Views get the arguments directly. The command object is only handed to
            // beforeApply/afterApply, not to the views.
            for (SignupView mvpView : views) {
                mvpView.showEmailWasVerifiedDialogInParentScope();
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showError(UserError userError) {
        // Under OneExecutionStateStrategy the stored command is dropped once afterApply runs, so
        // the error is not shown again when commands are replayed; with no view attached it stays
        // stored.
        ShowErrorAction viewCommand = new ShowErrorAction(userError);
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView mvpView : views) {
                mvpView.showError(userError);
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // AddToEndSingleStrategy keeps only the newest command of this kind, so showLoading(true)
        // followed by showLoading(false) leaves only the false command stored and a replay ends
        // with loading off.
        ShowLoadingAction viewCommand = new ShowLoadingAction(loading);
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView showLoading : views) {
                showLoading.showLoading(loading);
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showEmailError(String emailError) {
        // showEmailError and hideEmailError both use AddToEndStrategy, so every call is appended:
        // showEmailError("x") then hideEmailError() stores both, and a replay shows the error and
        // then hides it in that order.
        ShowEmailErrorAction viewCommand = new ShowEmailErrorAction(emailError);
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView showEmailError : views) {
                showEmailError.showEmailError(emailError);
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // As with showLoading, AddToEndSingleStrategy keeps only the last enabled value, so
        // setButtonEnabled(false) after setButtonEnabled(true) replays as a single disabled call.
        SetButtonEnabledAction viewCommand = new SetButtonEnabledAction(enabled);
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView buttonEnabled : views) {
                buttonEnabled.setButtonEnabled(enabled);
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void setReferralCode(String referralCode) {
        // Each setReferralCode call appends another command, so three calls store three commands
        // that replay in order, leaving the view with the last code.
        SetReferralCodeAction viewCommand = new SetReferralCodeAction(referralCode);
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView view : views) {
                view.setReferralCode(referralCode);
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showSkipButtonText(int textRes) {
        // textRes is passed as a plain int to the views and stored unchanged; a newer call
        // replaces the earlier stored command.
        ShowSkipButtonTextAction viewCommand = new ShowSkipButtonTextAction(textRes);
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView showSkipButtonText : views) {
                showSkipButtonText.showSkipButtonText(textRes);
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showPasswordError(PasswordStrength passwordStrength) {
        // The PasswordStrength value goes to the views as given, and each call adds one more
        // stored command.
        ShowPasswordErrorAction viewCommand = new ShowPasswordErrorAction(passwordStrength);
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView showPasswordError : views) {
                showPasswordError.showPasswordError(passwordStrength);
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void hideEmailError() {
        // The command carries no data; its effect on replay depends on where it sits relative to
        // stored showEmailError commands.
        HideEmailErrorAction viewCommand = new HideEmailErrorAction();
        viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            for (SignupView hideEmailError : views) {
                hideEmailError.hideEmailError();
            }
            viewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Command classes hold final copies of the call arguments, so apply(view) repeats the call with the
     * values given when it was issued.
     */
    public class ShowLoadingAction extends ViewCommand<SignupView> {
        public final boolean loading;

        public ShowLoadingAction(boolean loading) {
            // The name string is the SignupView method that apply(view) calls. The strategy class differs
            // between commands and goes unchanged to ViewCommand.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.showLoading(this.loading);
        }
    }

    public class ShowErrorAction extends ViewCommand<SignupView> {
        /**
         * Keeps the UserError reference given to showError; apply hands that same object to the
         * view.
         */
        public final UserError error;

        public ShowErrorAction(UserError userError) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = userError;
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.showError(this.error);
        }
    }

    /**
     * Has no fields: apply only repeats the dialog call, and OneExecutionStateStrategy removes the
     * stored command after it has run once.
     */
    public class ShowEmailVerifiedDialogAction extends ViewCommand<SignupView> {
        public ShowEmailVerifiedDialogAction() {
            super("showEmailWasVerifiedDialogInParentScope", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.showEmailWasVerifiedDialogInParentScope();
        }
    }

    public class ShowSkipButtonTextAction extends ViewCommand<SignupView> {
        /**
         * Holds the textRes argument of showSkipButtonText, which apply passes back to that
         * method.
         */
        public final int skipButtonTextRes;

        public ShowSkipButtonTextAction(int textRes) {
            super("showSkipButtonText", AddToEndSingleStrategy.class);
            this.skipButtonTextRes = textRes;
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.showSkipButtonText(this.skipButtonTextRes);
        }
    }

    public class SetButtonEnabledAction extends ViewCommand<SignupView> {
        public final boolean enabled;

        public SetButtonEnabledAction(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.setButtonEnabled(this.enabled);
        }
    }

    public class HideEmailErrorAction extends ViewCommand<SignupView> {
        public HideEmailErrorAction() {
            // Uses the same AddToEndStrategy as ShowEmailErrorAction, so stored show and hide
            // commands keep their relative order.
            super("hideEmailError", AddToEndStrategy.class);
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.hideEmailError();
        }
    }

    public class SetReferralCodeAction extends ViewCommand<SignupView> {
        public final String referralCode;

        public SetReferralCodeAction(String referralCode) {
            super("setReferralCode", AddToEndStrategy.class);
            this.referralCode = referralCode;
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.setReferralCode(this.referralCode);
        }
    }

    public class ShowPasswordErrorAction extends ViewCommand<SignupView> {
        /**
         * Holds the PasswordStrength given to showPasswordError, despite the error-like name.
         */
        public final PasswordStrength passwordError;

        public ShowPasswordErrorAction(PasswordStrength passwordStrength) {
            super("showPasswordError", AddToEndStrategy.class);
            this.passwordError = passwordStrength;
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.showPasswordError(this.passwordError);
        }
    }

    public class ShowEmailErrorAction extends ViewCommand<SignupView> {
        /**
         * Holds the string passed to showEmailError; a null string is stored and replayed as is.
         */
        public final String emailError;

        public ShowEmailErrorAction(String emailError) {
            super("showEmailError", AddToEndStrategy.class);
            this.emailError = emailError;
        }

        @Override
        public void apply(SignupView mvpView) {
            mvpView.showEmailError(this.emailError);
        }
    }
}
