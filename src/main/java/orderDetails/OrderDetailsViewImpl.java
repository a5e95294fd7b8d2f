/*
 * Moxy view state for OrderDetailsView. Each call is wrapped in a command, recorded in the command
 * queue and passed to every attached view, so views that attach later can be replayed the state
 * they missed. Each command's apply repeats the original call on one view.
 */
package orderDetails;

import app.history.orders.OrderDetailsFull;

import com.ralrotec.ui.error.UserError;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;


public class OrderDetailsViewImpl
  extends MvpViewState<OrderDetailsView>
  implements OrderDetailsView
{
  public OrderDetailsViewImpl() {}
  
  @Override
  public void showDetails(OrderDetailsFull paramOrderDetailsFull)
  {
    OrderDetailsViewImpl.ShowDetailsCommand localShowDetailsCommand = new OrderDetailsViewImpl.ShowDetailsCommand(paramOrderDetailsFull);
    // beforeApply records the command according to its strategy before any delivery, so the
    // command is kept even when no view is attached.
    this.viewCommands.beforeApply(localShowDetailsCommand);
    // With no view attached, the method returns after queuing; the command waits for replay and
    // afterApply is not called.
    if (hasNotView()) {
      return;
    }
    Iterator localIterator = this.views.iterator();
    while (localIterator.hasNext()) {
      ((OrderDetailsView)localIterator.next()).showDetails(paramOrderDetailsFull);
    }
    // afterApply runs after every attached view has received the call, letting the strategy adjust
    // the queue.
    this.viewCommands.afterApply(localShowDetailsCommand);
  }
  
  @Override
  public void showError(UserError paramUserError)
  {
    OrderDetailsViewImpl.ShowErrorCommand localShowErrorCommand = new OrderDetailsViewImpl.ShowErrorCommand(paramUserError);
    // SingleStateStrategy clears the queue before adding this command, so after an error only the
    // error is replayed to a newly attached view.
    this.viewCommands.beforeApply(localShowErrorCommand);
    if (hasNotView()) {
      return;
    }
    Iterator localIterator = this.views.iterator();
    while (localIterator.hasNext()) {
      ((OrderDetailsView)localIterator.next()).showError(paramUserError);
    }
    this.viewCommands.afterApply(localShowErrorCommand);
  }
  
  @Override
  public void showLoading(boolean paramBoolean)
  {
    OrderDetailsViewImpl.ShowLoadingCommand localShowLoadingCommand = new OrderDetailsViewImpl.ShowLoadingCommand(paramBoolean);
    // AddToEndStrategy keeps every call, so each showLoading true and false is queued and replayed
    // in order.
    this.viewCommands.beforeApply(localShowLoadingCommand);
    if (hasNotView()) {
      return;
    }
    Iterator localIterator = this.views.iterator();
    while (localIterator.hasNext()) {
      ((OrderDetailsView)localIterator.next()).showLoading(paramBoolean);
    }
    this.viewCommands.afterApply(localShowLoadingCommand);
  }
  
  public class ShowDetailsCommand
    extends ViewCommand<OrderDetailsView>
  {
    /**
     * Kept so that apply can deliver the same details during replay.
     */
    public final OrderDetailsFull details;
    
    public ShowDetailsCommand(OrderDetailsFull paramOrderDetailsFull)
    {
      // The strategy class tells the queue how to keep this command. showError uses
      // SingleStateStrategy, while this command and showLoading use AddToEndStrategy.
      super("showDetails", AddToEndStrategy.class);
      this.details = paramOrderDetailsFull;
    }
    
    @Override
    public void apply(OrderDetailsView paramOrderDetailsView)
    {
      paramOrderDetailsView.showDetails(this.details);
    }
  }
  
  public class ShowErrorCommand
    extends ViewCommand<OrderDetailsView>
  {
    public final UserError error;
    
    public ShowErrorCommand(UserError paramUserError)
    {
      super("showError", SingleStateStrategy.class);
      this.error = paramUserError;
    }
    
    @Override
    public void apply(OrderDetailsView paramOrderDetailsView)
    {
      paramOrderDetailsView.showError(this.error);
    }
  }
  
  public class ShowLoadingCommand
    extends ViewCommand<OrderDetailsView>
  {
    public final boolean loading;
    
    public ShowLoadingCommand(boolean paramBoolean)
    {
      super("showLoading", AddToEndStrategy.class);
      this.loading = paramBoolean;
    }
    
    @Override
    public void apply(OrderDetailsView paramOrderDetailsView)
    {
      paramOrderDetailsView.showLoading(this.loading);
    }
  }
}
