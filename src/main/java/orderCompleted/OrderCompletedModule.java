/*
 * Gives OrderCompletedDialogFragment a list with one provider for its presenter field, typed
 * OrderCompletedPresenter. One method of the provider reads the fragment's initial presenter; the
 * other stores a given presenter into the field.
 */
package orderCompleted;

import app.ordercompleted.OrderCompletedPresenter;

import com.ralrotec.ui.currency.complete.OrderCompletedDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

public class OrderCompletedModule
  extends h_2<OrderCompletedDialogFragment>
{
  public class OrderPresenterProvider
    extends p4.a_2<OrderCompletedDialogFragment>
  {
    public OrderPresenterProvider()
    {
      // Binds the provider to the name presenter and the class OrderCompletedPresenter.
      super("presenter", null, OrderCompletedPresenter.class);
    }
    
    @Override
    public e_2 b(OrderCompletedDialogFragment paramObject)
    {
      // Reads through initialPresenter, while setPresenter writes the presenter field directly.
      return (OrderCompletedPresenter)paramObject.getInitialPresenter();
    }
    
    @Override
    public void a(OrderCompletedDialogFragment paramObject, e_2 paramPresenter)
    {
      paramObject.presenter = (OrderCompletedPresenter)paramPresenter;
    }
  }
  
  @Override
  public List<p4.a_2<OrderCompletedDialogFragment>> a()
  {
    // Each call builds a new list and a new provider; capacity 1 fits the single entry.
    ArrayList<p4.a_2<OrderCompletedDialogFragment>> localArrayList = new ArrayList<>(1);
    localArrayList.add(new OrderPresenterProvider());
    return localArrayList;
  }
}
