package orderCompleted;

import app.ordercompleted.OrderCompletedPresenter;

import com.ralrotec.ui.currency.complete.OrderCompletedDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.Presenter;
import mvp.PresenterFactory;
import presenters.PresenterProvider;

/**
 * Registers a single provider for OrderCompletedDialogFragment, under the tag "presenter".
 */
public class OrderCompletedModule
  extends PresenterFactory<OrderCompletedDialogFragment>
{
  public class OrderPresenterProvider
    extends PresenterProvider
  {
    public OrderPresenterProvider()
    {
      super("presenter", null, OrderCompletedPresenter.class);
    }
    
    @Override
    public Presenter getPresenter(Object paramObject)
    {
      // Reads through presenterLazy, while setPresenter writes the presenter field directly.
      return (OrderCompletedPresenter)((OrderCompletedDialogFragment)paramObject).presenterLazy.getValue();
    }
    
    @Override
    public void setPresenter(Object paramObject, Presenter paramPresenter)
    {
      ((OrderCompletedDialogFragment)paramObject).presenter = (OrderCompletedPresenter)paramPresenter;
    }
  }
  
  @Override
  public List<PresenterProvider<OrderCompletedDialogFragment>> getProviders()
  {
    // Capacity 1 matches the one provider added.
    ArrayList<PresenterProvider<OrderCompletedDialogFragment>> localArrayList = new ArrayList<>(1);
    localArrayList.add(new OrderPresenterProvider());
    return localArrayList;
  }
}
