package otpverification;

import a4.h_2;

import verification.VerificationItem;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the view commands and forwards them to the attached views.
 */
public class VerificationCodeViewState extends q4.a_2<VerificationCodeView> implements VerificationCodeView {

    public class ShowLoadingCommand extends ViewCommand<VerificationCodeView> {

        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            // showLoading and setState pass AddToEndSingleStrategy here, while showError and
            // requestBiometricConfirmation pass OneExecutionStateStrategy.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(VerificationCodeView view) {
            view.showLoading(loading);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // Every view method below follows this same order of steps.
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        h_2 queue = a;
        // The command goes to the queue before the w() check, so this step runs even when no view
        // is called.
        queue.d(command).b((List) queue.b, command);
        // When w() returns true, no view is called and the second queue step is skipped.
        if (w()) {
            return;
        }
        for (VerificationCodeView view : b) {
            view.showLoading(loading);
        }
        h_2 queue2 = a;
        // This second queue step runs only after every view in b has been called.
        queue2.d(command).a((List) queue2.b, command);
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
        h_2 queue = a;
        queue.d(command).b((List) queue.b, command);
        if (w()) {
            return;
        }
        for (VerificationCodeView view : b) {
            view.showError(error);
        }
        h_2 queue2 = a;
        queue2.d(command).a((List) queue2.b, command);
    }

    public class SetStateCommand extends ViewCommand<VerificationCodeView> {

        public final boolean biometricEnabled;
        /**
         * The list is stored by reference, so later changes to it reach this command when it is
         * applied again.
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
        h_2 queue = a;
        queue.d(command).b((List) queue.b, command);
        if (w()) {
            return;
        }
        for (VerificationCodeView view : b) {
            view.setState(biometricEnabled, types);
        }
        h_2 queue2 = a;
        queue2.d(command).a((List) queue2.b, command);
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
        h_2 queue = a;
        queue.d(command).b((List) queue.b, command);
        if (w()) {
            return;
        }
        for (VerificationCodeView view : b) {
            view.requestBiometricConfirmation(enable);
        }
        h_2 queue2 = a;
        queue2.d(command).a((List) queue2.b, command);
    }
}
