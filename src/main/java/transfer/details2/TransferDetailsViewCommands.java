package transfer.details2;

import com.ralrotec.ui.error.UserError;

import transfer.details.TransferDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View proxy. Each call becomes a command object that replays the same call on a view through
 * apply(...), so the arguments are captured at call time.
 */
public class TransferDetailsViewCommands extends MvpViewState<TransferDetailsView> implements TransferDetailsView {

  public class ShowEmailResentSuccessCommand extends ViewCommand<TransferDetailsView> {

    @Override
    public void apply(TransferDetailsView view) {
      view.showEmailResentSuccess();
    }

    public ShowEmailResentSuccessCommand() {
      // Name string matches the view method. This uses OneExecutionStateStrategy, as do showError and
      // showCancelSuccess. The other commands use AddToEndSingleStrategy.
      super("showEmailResentSuccess", OneExecutionStateStrategy.class);
    }
  }

  public class EnableCancelButtonCommand extends ViewCommand<TransferDetailsView> {

    /**
     * Captured when the command is built, and replayed unchanged by apply(...).
     */
    public final boolean enabled;

    @Override
    public void apply(TransferDetailsView view) {
      view.enableCancelButton(enabled);
    }

    public EnableCancelButtonCommand(boolean enabled) {
      // Uses AddToEndSingleStrategy, as do showLoading, showNotes and showDetails.
      super("enableCancelButton", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }
  }

  public class ShowErrorCommand extends ViewCommand<TransferDetailsView> {

    public final UserError error;

    @Override
    public void apply(TransferDetailsView view) {
      view.showError(error);
    }

    public ShowErrorCommand(UserError error) {
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }
  }

  public class ShowLoadingCommand extends ViewCommand<TransferDetailsView> {

    public final boolean visible;

    @Override
    public void apply(TransferDetailsView view) {
      view.showLoading(visible);
    }

    public ShowLoadingCommand(boolean visible) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.visible = visible;
    }
  }

  public class ShowNotesCommand extends ViewCommand<TransferDetailsView> {

    public final String extraNotes;

    public final String notes;

    @Override
    public void apply(TransferDetailsView view) {
      view.showNotes(notes, extraNotes);
    }

    public ShowNotesCommand(String notes, String extraNotes) {
      super("showNotes", AddToEndSingleStrategy.class);
      this.notes = notes;
      this.extraNotes = extraNotes;
    }
  }

  public class ShowCancelSuccessCommand extends ViewCommand<TransferDetailsView> {

    public final String message;

    @Override
    public void apply(TransferDetailsView view) {
      view.showCancelSuccess(message);
    }

    public ShowCancelSuccessCommand(String message) {
      super("showCancelSuccess", OneExecutionStateStrategy.class);
      this.message = message;
    }
  }

  public class ShowDetailsCommand extends ViewCommand<TransferDetailsView> {

    public final TransferDetails details;

    @Override
    public void apply(TransferDetailsView view) {
      view.showDetails(details);
    }

    public ShowDetailsCommand(TransferDetails details) {
      super("showDetails", AddToEndSingleStrategy.class);
      this.details = details;
    }
  }

  @Override
  public void showEmailResentSuccess() {
    // Every proxy method follows the same order. The command goes through viewCommands.beforeApply first, then
    // to each view in views, and through viewCommands.afterApply only after all views have received it.
    TransferDetailsViewCommands.ShowEmailResentSuccessCommand command = new TransferDetailsViewCommands.ShowEmailResentSuccessCommand();
    viewCommands.beforeApply(command);
    // When hasNotView() is true, the first step has still run, but no view is called and the second step is
    // skipped.
    if (hasNotView()) {
      return ;
    }
    // Each view in views receives the call in iteration order.
    for (TransferDetailsView view : views) {
      view.showEmailResentSuccess();
    }
    // Skipped whenever hasNotView() returned true, so this step runs only after a live delivery.
    viewCommands.afterApply(command);
  }

  @Override
  public void enableCancelButton(boolean enabled) {
    TransferDetailsViewCommands.EnableCancelButtonCommand command = new TransferDetailsViewCommands.EnableCancelButtonCommand(enabled);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return ;
    }
    for (TransferDetailsView view : views) {
      view.enableCancelButton(enabled);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showError(UserError error) {
    TransferDetailsViewCommands.ShowErrorCommand command = new TransferDetailsViewCommands.ShowErrorCommand(error);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return ;
    }
    for (TransferDetailsView view : views) {
      view.showError(error);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean visible) {
    TransferDetailsViewCommands.ShowLoadingCommand command = new TransferDetailsViewCommands.ShowLoadingCommand(visible);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return ;
    }
    for (TransferDetailsView view : views) {
      view.showLoading(visible);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showNotes(String notes, String extraNotes) {
    TransferDetailsViewCommands.ShowNotesCommand command = new TransferDetailsViewCommands.ShowNotesCommand(notes, extraNotes);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return ;
    }
    for (TransferDetailsView view : views) {
      view.showNotes(notes, extraNotes);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showCancelSuccess(String message) {
    TransferDetailsViewCommands.ShowCancelSuccessCommand command = new TransferDetailsViewCommands.ShowCancelSuccessCommand(message);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return ;
    }
    for (TransferDetailsView view : views) {
      view.showCancelSuccess(message);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDetails(TransferDetails details) {
    TransferDetailsViewCommands.ShowDetailsCommand command = new TransferDetailsViewCommands.ShowDetailsCommand(details);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return ;
    }
    for (TransferDetailsView view : views) {
      view.showDetails(details);
    }
    viewCommands.afterApply(command);
  }
}
