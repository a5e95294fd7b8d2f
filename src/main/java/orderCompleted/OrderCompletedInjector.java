/*
 * Component contract that OrderCompletedBaseFragment.inject casts to, for injecting an
 * OrderCompletedDialogFragment.
 */
package orderCompleted;

import com.ralrotec.ui.currency.complete.OrderCompletedDialogFragment;

public abstract interface OrderCompletedInjector
{
  public abstract void inject(OrderCompletedDialogFragment paramOrderCompletedDialogFragment);
}
