package app.funds.confirm2;

import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * Forwards each call to every view in b. It also wraps the call in a command whose a method can
 * apply it to a view later.
 */
public class ConfirmFundsViewState
        extends q4.a_2<ConfirmFundsView>
        implements ConfirmFundsView {

    @Override
    public void setState(ConfirmFundsScreen screen, OtpStatus.Type state)
    {
        SetStateCommand cmd = new SetStateCommand(screen, state);
        // This runs even when w() returns early. The a call after the loop runs only after every
        // view has been called.
        a.d(cmd).b((List) a.b, cmd);

        if (w()) {
            return;
        }

        for (ConfirmFundsView view : b) {
            view.setState(screen, state);
        }

        a.d(cmd).a((List) a.b, cmd);
    }

    @Override
    public void showError(UserError userError)
    {
        ShowErrorCommand cmd = new ShowErrorCommand(userError);
        a.d(cmd).b((List) a.b, cmd);

        if (w()) {
            return;
        }

        for (ConfirmFundsView view : b) {
            view.showError(userError);
        }

        a.d(cmd).a((List) a.b, cmd);
    }

    @Override
    public void showResendCodeSuccess(String message)
    {
        ShowResendCodeSuccessCommand cmd = new ShowResendCodeSuccessCommand(message);
        a.d(cmd).b((List) a.b, cmd);

        if (w()) {
            return;
        }

        for (ConfirmFundsView view : b) {
            view.showResendCodeSuccess(message);
        }

        a.d(cmd).a((List) a.b, cmd);
    }

    @Override
    public void showWaiting(boolean waiting)
    {
        ShowWaitingCommand cmd = new ShowWaitingCommand(waiting);
        a.d(cmd).b((List) a.b, cmd);

        if(w()) {
            return;
        }

        for (ConfirmFundsView view : b) {
            view.showWaiting(waiting);
        }

        a.d(cmd).a((List) a.b, cmd);
    }

    public class SetStateCommand
		extends ViewCommand<ConfirmFundsView>
	{
		public final ConfirmFundsScreen screen;
		
		public final OtpStatus.Type state;
		
		/**
		 * setState and showWaiting pass AddToEndSingleStrategy, while showError and showResendCodeSuccess pass
		 * OneExecutionStateStrategy. This class is the only setup difference between commands.
		 */
		public SetStateCommand(ConfirmFundsScreen screen, OtpStatus.Type state)
		{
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
