package orderDetails;

import app.history.orders.OrderDetailsFull;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

/**
 * OrderDetailsViewImpl records each of these calls in a command queue before forwarding it.
 */
public abstract interface OrderDetailsView
  extends MvpView
{
  public abstract void showDetails(OrderDetailsFull paramOrderDetailsFull);
  
  public abstract void showError(UserError paramUserError);
  
  public abstract void showLoading(boolean paramBoolean);

  /** The same as showDetails, under the name the order-loading consumers call. */
  default void showOrderDetails(OrderDetailsFull details) {
    showDetails(details);
  }
}
