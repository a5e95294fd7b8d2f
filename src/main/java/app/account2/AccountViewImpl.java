package app.account2;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every AccountView call is wrapped in a command; the order is a.d(command).b, then the w() check,
 * then each view in b, then a.d(command).a.
 */
public class AccountViewImpl extends q4.a_2<AccountView> implements AccountView {
  @Override
  public void setPushChecked(boolean value) {
    SetPushCheckedCommand setPushCheckedCommand = new SetPushCheckedCommand(value);
    a.d(setPushCheckedCommand).b((List) a.b, setPushCheckedCommand);
    // When w() is true no view is called and the trailing a.d(command).a step is skipped, but the
    // leading step has already run.
    if (w()) {
      return;
    }
    Iterator<AccountView> it = b.iterator();
    while (it.hasNext()) {
      it.next().setPushChecked(value);
    }
    a.d(setPushCheckedCommand).a((List) a.b, setPushCheckedCommand);
  }

  /**
   * Holds the argument so apply(view) can make the same call later on any AccountView; passing another view
   * type throws ClassCastException.
   */
  public class SetPushCheckedCommand extends ViewCommand<AccountView> {
    public final boolean value;

    public SetPushCheckedCommand(boolean value) {
      // The string names the AccountView method this command stands for.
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
    a.d(showCloseAccountCommand).b((List) a.b, showCloseAccountCommand);
    if (w()) {
      return;
    }
    Iterator<AccountView> it = b.iterator();
    while (it.hasNext()) {
      it.next().showCloseAccount();
    }
    a.d(showCloseAccountCommand).a((List) a.b, showCloseAccountCommand);
  }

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
    ShowUpdateMyEmailCommand showUpdateMyEmailCommand = new ShowUpdateMyEmailCommand();
    a.d(showUpdateMyEmailCommand).b((List) a.b, showUpdateMyEmailCommand);
    if (w()) {
      return;
    }
    Iterator<AccountView> it = b.iterator();
    while (it.hasNext()) {
      it.next().showUpdateMyEmail();
    }
    a.d(showUpdateMyEmailCommand).a((List) a.b, showUpdateMyEmailCommand);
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
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    a.d(showErrorCommand).b((List) a.b, showErrorCommand);
    if (w()) {
      return;
    }
    Iterator<AccountView> it = b.iterator();
    while (it.hasNext()) {
      it.next().showError(error);
    }
    a.d(showErrorCommand).a((List) a.b, showErrorCommand);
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
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(visible);
    a.d(showLoadingCommand).b((List) a.b, showLoadingCommand);
    if (w()) {
      return;
    }
    Iterator<AccountView> it = b.iterator();
    while (it.hasNext()) {
      it.next().showLoading(visible);
    }
    a.d(showLoadingCommand).a((List) a.b, showLoadingCommand);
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
