package app.ui.history;

import com.ralrotec.ui.history.orders.ui.OrdersFragment;

/** Injects the members of {@link OrdersFragment}. */
public interface OrdersFragmentInjector {
  /**
   * BaseOrdersFragment.inject calls this once per fragment, guarded by its injected flag.
   */
  void injectOrdersFragment(OrdersFragment fragment);
}
