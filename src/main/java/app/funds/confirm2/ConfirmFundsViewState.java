/*
 * Moxy view state that stands between ConfirmFundsPresenter and its views. Each of the four view
 * calls is recorded in viewCommands before it is forwarded, so a view that attaches later can
 * receive what it missed. The command's strategy decides what is kept for replay, and each
 * command's apply must repeat exactly the forwarded call, so view methods and command classes have
 * to change together.
 */
package app.funds.confirm2;

import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each call to every view in views. It also wraps the call in a command whose apply method can
 * apply it to a view later.
 */
public class ConfirmFundsViewState
        extends MvpViewState<ConfirmFundsView>
        implements ConfirmFundsView {

    @Override
    public void setState(ConfirmFundsScreen screen, OtpStatus.Type state)
    {
        SetStateCommand cmd = new SetStateCommand(screen, state);
        // This runs even when hasNotView() returns early. The afterApply call after the loop runs only after every
        // view has been called.
        viewCommands.beforeApply(cmd);

        // Returning before afterApply matters for one-execution commands: their afterApply removes
        // them from the queue, so skipping it keeps the command queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (ConfirmFundsView view : views) {
            view.setState(screen, state);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showError(UserError userError)
    {
        ShowErrorCommand cmd = new ShowErrorCommand(userError);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) {
            return;
        }

        for (ConfirmFundsView view : views) {
            view.showError(userError);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showResendCodeSuccess(String message)
    {
        ShowResendCodeSuccessCommand cmd = new ShowResendCodeSuccessCommand(message);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) {
            return;
        }

        for (ConfirmFundsView view : views) {
            view.showResendCodeSuccess(message);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showWaiting(boolean waiting)
    {
        ShowWaitingCommand cmd = new ShowWaitingCommand(waiting);
        viewCommands.beforeApply(cmd);

        if(hasNotView()) {
            return;
        }

        for (ConfirmFundsView view : views) {
            view.showWaiting(waiting);
        }

        viewCommands.afterApply(cmd);
    }

    public class SetStateCommand
		extends ViewCommand<ConfirmFundsView>
	{
		/**
		 * Held only so that apply can replay the same arguments the live call passed.
		 */
		public final ConfirmFundsScreen screen;
		
		public final OtpStatus.Type state;
		
		/**
		 * setState and showWaiting pass AddToEndSingleStrategy, while showError and showResendCodeSuccess pass
		 * OneExecutionStateStrategy. This class is the only setup difference between commands.
		 */
		public SetStateCommand(ConfirmFundsScreen screen, OtpStatus.Type state)
		{
			// Under AddToEndSingleStrategy a newer setState replaces the queued one, so a view
			// attaching later gets only the most recent screen and status.
			super("setState", AddToEndSingleStrategy.class);
			this.screen = screen;
			this.state = state;
		}
		
		@Override
		public void apply(ConfirmFundsView view)
		{
			view.setState(screen, state);
		}
	}
	
	public class ShowErrorCommand
		extends ViewCommand<ConfirmFundsView>
	{
		public final UserError error;
		
		public ShowErrorCommand(UserError error)
		{
			// Delivered once and then dropped, so a view attaching afterwards does not see an old
			// error again.
			super("showError", OneExecutionStateStrategy.class);
			this.error = error;
		}
		
		@Override
		public void apply(ConfirmFundsView view)
		{
			view.showError(error);
		}
	}
	
	public class ShowResendCodeSuccessCommand
		extends ViewCommand<ConfirmFundsView>
	{
		public final String text;
		
		public ShowResendCodeSuccessCommand(String text)
		{
			super("showResendCodeSuccess", OneExecutionStateStrategy.class);
			this.text = text;
		}
		
		@Override
		public void apply(ConfirmFundsView view)
		{
			view.showResendCodeSuccess(text);
		}
	}
	
	public class ShowWaitingCommand
		extends ViewCommand<ConfirmFundsView>
	{
		public final boolean waiting;
		
		public ShowWaitingCommand(boolean waiting)
		{
			// Only the latest waiting value is kept, so a view attaching later sees the current
			// indicator state rather than the sequence of toggles.
			super("showWaiting", AddToEndSingleStrategy.class);
			this.waiting = waiting;
		}
		
		@Override
		public void apply(ConfirmFundsView view)
		{
			view.showWaiting(waiting);
		}
	}
}
