/*
 * Each VerificationCodeView method wraps its arguments in a command tagged with the method name
 * and queues it. It then calls the same method on every view in views and marks the command
 * applied. Views that attach later replay the queued commands through apply. Under Moxy,
 * AddToEndSingleStrategy keeps only the newest command per tag, so a new view sees the last
 * loading flag and state. OneExecutionStateStrategy commands are delivered once and then dropped.
 */
package otpverification;

import verification.VerificationItem;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the view commands and forwards them to the attached views.
 */
public class VerificationCodeViewState extends MvpViewState<VerificationCodeView> implements VerificationCodeView {

    public class ShowLoadingCommand extends ViewCommand<VerificationCodeView> {

        /**
         * Stored so apply can repeat the same call on a view that attaches later.
         */
        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            // showLoading and setState pass AddToEndSingleStrategy here, while showError and
            // requestBiometricConfirmation pass OneExecutionStateStrategy.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(VerificationCodeView view) {
            // Replay path: the same call as the direct loop in showLoading, but made on one view.
            view.showLoading(loading);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        // The command goes to the queue before the hasNotView() check, so this step runs even when no view
        // is called.
        viewCommands.beforeApply(command);
        // When hasNotView() returns true, no view is called and the second queue step is skipped.
        if (hasNotView()) {
            return;
        }
        for (VerificationCodeView view : views) {
            view.showLoading(loading);
        }
        // This second queue step runs only after every view in views has been called.
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<VerificationCodeView> {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(VerificationCodeView view) {
            view.showError(error);
        }
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        // Same early return as showLoading: with no view, the error stays queued and afterApply is
        // not called.
        if (hasNotView()) {
            return;
        }
        for (VerificationCodeView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    public class SetStateCommand extends ViewCommand<VerificationCodeView> {

        public final boolean biometricEnabled;
        /**
         * Keeps the list object it was given, with no copy made here, so a replay shows whatever
         * that list holds at replay time.
         */
        public final List<VerificationItem> types;

        public SetStateCommand(
                boolean biometricEnabled,
                List<VerificationItem> items) {

            super("setState", AddToEndSingleStrategy.class);
            this.biometricEnabled = biometricEnabled;
            this.types = items;
        }

        @Override
        public void apply(VerificationCodeView view) {
            view.setState(biometricEnabled, types);
        }
    }

    @Override
    public void setState(boolean biometricEnabled, List<VerificationItem> types) {
        SetStateCommand command = new SetStateCommand(biometricEnabled, types);
        viewCommands.beforeApply(command);
        // With no view, the command is still queued, so the state reaches the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (VerificationCodeView view : views) {
            // Every view gets the same list instance.
            view.setState(biometricEnabled, types);
        }
        viewCommands.afterApply(command);
    }

    public class RequestBiometricConfirmationCommand extends ViewCommand<VerificationCodeView> {

        public final boolean enabled;

        public RequestBiometricConfirmationCommand(boolean enabled) {
            super("requestBiometricConfirmation", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(VerificationCodeView view) {
            view.requestBiometricConfirmation(enabled);
        }
    }

    @Override
    public void requestBiometricConfirmation(boolean enable) {
        RequestBiometricConfirmationCommand command = new RequestBiometricConfirmationCommand(enable);
        viewCommands.beforeApply(command);
        // With no view present, the confirmation request waits in the queue and is not lost.
        if (hasNotView()) {
            return;
        }
        for (VerificationCodeView view : views) {
            view.requestBiometricConfirmation(enable);
        }
        viewCommands.afterApply(command);
    }
}
