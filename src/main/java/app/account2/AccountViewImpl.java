/*
 * Moxy view state for AccountView. Each interface call builds a command naming the method and its
 * replay strategy, and hands it to viewCommands so it can be replayed later. The call is then made
 * on every view currently attached. When viewCommands replays a nested command, that command's
 * apply(view) repeats the same call on one view.
 */
package app.account2;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every AccountView call is wrapped in a command; the order is viewCommands.beforeApply, then the hasNotView() check,
 * then each view in views, then viewCommands.afterApply.
 */
public class AccountViewImpl extends MvpViewState<AccountView> implements AccountView {
  @Override
  public void setPushChecked(boolean value) {
    // The command is built even when no view is attached, because viewCommands.beforeApply keeps
    // it so views that attach later can receive it.
    SetPushCheckedCommand setPushCheckedCommand = new SetPushCheckedCommand(value);
    viewCommands.beforeApply(setPushCheckedCommand);
    // When hasNotView() is true no view is called and the trailing viewCommands.afterApply step is skipped, but the
    // leading step has already run.
    if (hasNotView()) {
      return;
    }
    // Attached views get the call directly; the command object is used only when viewCommands
    // replays it.
    Iterator<AccountView> it = views.iterator();
    while (it.hasNext()) {
      it.next().setPushChecked(value);
    }
    viewCommands.afterApply(setPushCheckedCommand);
  }

  /**
   * Holds the argument so apply(view) can make the same call later on any AccountView; passing another view
   * type throws ClassCastException.
   */
  public class SetPushCheckedCommand extends ViewCommand<AccountView> {
    public final boolean value;

    public SetPushCheckedCommand(boolean value) {
      // AddToEndSingleStrategy keeps only the newest command with this tag. So
      // setPushChecked(true) followed by setPushChecked(false) before any view attaches replays
      // only false.
      super("setPushChecked", AddToEndSingleStrategy.class);
      this.value = value;
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.setPushChecked(value);
    }
  }

  @Override
  public void showCloseAccount() {
    ShowCloseAccountCommand showCloseAccountCommand = new ShowCloseAccountCommand();
    viewCommands.beforeApply(showCloseAccountCommand);
    if (hasNotView()) {
      return;
    }
    Iterator<AccountView> it = views.iterator();
    while (it.hasNext()) {
      it.next().showCloseAccount();
    }
    viewCommands.afterApply(showCloseAccountCommand);
  }

  /**
   * Takes no argument, so every instance replays the identical call.
   */
  public class ShowCloseAccountCommand extends ViewCommand<AccountView> {
    public ShowCloseAccountCommand() {
      super("showCloseAccount", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.showCloseAccount();
    }
  }

  @Override
  public void showUpdateMyEmail() {
    // Follows the same three-step flow as setPushChecked; there is no argument to capture.
    ShowUpdateMyEmailCommand showUpdateMyEmailCommand = new ShowUpdateMyEmailCommand();
    viewCommands.beforeApply(showUpdateMyEmailCommand);
    if (hasNotView()) {
      return;
    }
    Iterator<AccountView> it = views.iterator();
    while (it.hasNext()) {
      it.next().showUpdateMyEmail();
    }
    viewCommands.afterApply(showUpdateMyEmailCommand);
  }

  public class ShowUpdateMyEmailCommand extends ViewCommand<AccountView> {
    public ShowUpdateMyEmailCommand() {
      super("showUpdateMyEmail", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.showUpdateMyEmail();
    }
  }

  @Override
  public void showError(UserError error) {
    // ShowErrorCommand uses OneExecutionStateStrategy, so afterApply drops it once views have
    // received it and a reattaching view does not see the error again. With no view attached, it
    // waits for the next view.
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    viewCommands.beforeApply(showErrorCommand);
    if (hasNotView()) {
      return;
    }
    Iterator<AccountView> it = views.iterator();
    while (it.hasNext()) {
      it.next().showError(error);
    }
    viewCommands.afterApply(showErrorCommand);
  }

  public class ShowErrorCommand extends ViewCommand<AccountView> {
    public final UserError error;

    public ShowErrorCommand(UserError error) {
      // Unlike the other commands here, showError passes OneExecutionStateStrategy rather than AddToEndSingleStrategy.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.showError(error);
    }
  }

  @Override
  public void showLoading(boolean visible) {
    // showLoading(true) followed by showLoading(false) leaves only false queued, under the same
    // one-per-tag rule as setPushChecked.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(visible);
    viewCommands.beforeApply(showLoadingCommand);
    if (hasNotView()) {
      return;
    }
    Iterator<AccountView> it = views.iterator();
    while (it.hasNext()) {
      it.next().showLoading(visible);
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<AccountView> {
    public final boolean visible;

    public ShowLoadingCommand(boolean visible) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.showLoading(visible);
    }
  }
}
