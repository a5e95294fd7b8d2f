/*
 * Injection hook; ConfirmAddressFragmentBase casts its generated component to this type to inject
 * the fragment.
 */
package app.listeners;

import com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressFragment;

public interface ConfirmAddressFragmentInjector {
    void injectFragment(DebitRegistrationConfirmAddressFragment DebitRegistrationConfirmAddressFragment);
}
