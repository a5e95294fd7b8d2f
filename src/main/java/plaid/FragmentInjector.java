/*
 * Declares the hook that HiltFragment.inject calls to inject an AddPlaidBankAccountFragment.
 */
package plaid;

import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountFragment;

public interface FragmentInjector {
    void injectFragment(AddPlaidBankAccountFragment fragment);
}
