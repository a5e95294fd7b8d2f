/*
 * Injection target type. ComponentFragment.inject casts its generated component to it and passes
 * itself as the fragment.
 */
package debit.preregistration;

import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardFragment;

public interface DebitPreRegisteredForCardInjector {
  void inject(DebitPreRegisteredForCardFragment fragment);
}
