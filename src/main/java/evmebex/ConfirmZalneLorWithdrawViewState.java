/*
 * Moxy view state that sits between the presenter and the attached views. Each interface call
 * becomes a ViewCommand, is recorded in viewCommands, and is applied directly to every attached
 * view. The strategy given to each command decides what a view attaching later receives: setState
 * and showLoadingIndicator use SingleStateStrategy, while showError and showResendCodeSuccess use
 * OneExecutionStateStrategy. All four methods follow the same order: beforeApply, apply to each
 * view, afterApply.
 */
package evmebex;

import moxy.viewstate.ViewCommands;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawScreen;

import java.util.List;

import moxy.MvpView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
public class ConfirmZalneLorWithdrawViewState extends MvpViewState<ConfirmZalneLorWithdrawView> implements ConfirmZalneLorWithdrawView {

    public class ShowErrorCommand extends ViewCommand {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // One-shot: beforeApply queues it and afterApply drops it once attached views have it;
            // with no view attached it stays queued until one attaches.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MvpView view) {
            ((ConfirmZalneLorWithdrawView) view).showError(this.error);
        }
    }

    @Override
    public void showError(UserError userError) {
        ShowErrorCommand command = new ShowErrorCommand(userError);
        ViewCommands viewCommands = this.viewCommands;
        // Recording comes first so the command is kept even when no view is attached; the early
        // return below then leaves it queued.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ConfirmZalneLorWithdrawView confirmZalneLorWithdrawView : this.views) {
            // Calls the view directly instead of command.apply; the effect is the same.
            confirmZalneLorWithdrawView.showError(userError);
        }
        ViewCommands viewCommands2 = this.viewCommands;
        // Lets the strategy remove the command now that every attached view has received it.
        viewCommands2.afterApply(command);
    }

    public class SetStateCommand extends ViewCommand {
        public final ConfirmZalneLorWithdrawScreen screen;
        public final OtpStatus.Type type;

        public SetStateCommand(ConfirmZalneLorWithdrawScreen screen, OtpStatus.Type type) {
            // Under SingleStateStrategy, recording this command clears all earlier queued
            // commands, so a view attaching later gets only this latest state.
            super("setState", SingleStateStrategy.class);
            this.screen = screen;
            this.type = type;
        }

        @Override
        public void apply(MvpView view) {
            ((ConfirmZalneLorWithdrawView) view).setState(this.screen, this.type);
        }
    }

    @Override
    public void setState(ConfirmZalneLorWithdrawScreen confirmZalneLorWithdrawScreen, OtpStatus.Type type) {
        SetStateCommand command = new SetStateCommand(confirmZalneLorWithdrawScreen, type);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);
        // With no view, the recorded command is all that remains.
        if (hasNotView()) {
            return;
        }
        for (ConfirmZalneLorWithdrawView confirmZalneLorWithdrawView : this.views) {
            confirmZalneLorWithdrawView.setState(confirmZalneLorWithdrawScreen, type);
        }
        ViewCommands viewCommands2 = this.viewCommands;
        viewCommands2.afterApply(command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand {
        public final boolean visible;

        public ShowLoadingIndicatorCommand(boolean visible) {
            // Same strategy as setState, so each toggle replaces the whole queue, including a
            // queued setState.
            super("showLoadingIndicator", SingleStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((ConfirmZalneLorWithdrawView) view).showLoadingIndicator(this.visible);
        }
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(visible);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ConfirmZalneLorWithdrawView confirmZalneLorWithdrawView : this.views) {
            confirmZalneLorWithdrawView.showLoadingIndicator(visible);
        }
        ViewCommands viewCommands2 = this.viewCommands;
        viewCommands2.afterApply(command);
    }

    public class ShowResendCodeSuccessCommand extends ViewCommand {
        public final String message;

        public ShowResendCodeSuccessCommand(String message) {
            // One-shot like showError, so a view that attaches later sees the notice only if no
            // view received it first.
            super("showResendCodeSuccess", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            ((ConfirmZalneLorWithdrawView) view).showResendCodeSuccess(this.message);
        }
    }

    @Override
    public void showResendCodeSuccess(String message) {
        ShowResendCodeSuccessCommand command = new ShowResendCodeSuccessCommand(message);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ConfirmZalneLorWithdrawView confirmZalneLorWithdrawView : this.views) {
            confirmZalneLorWithdrawView.showResendCodeSuccess(message);
        }
        ViewCommands viewCommands2 = this.viewCommands;
        viewCommands2.afterApply(command);
    }
}
