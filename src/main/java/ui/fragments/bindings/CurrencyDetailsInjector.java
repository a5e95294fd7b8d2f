/*
 * Injection entry point that HiltFragmentBase obtains by casting its generated component.
 */
package ui.fragments.bindings;

import com.ralrotec.ui.details.ui.CurrencyDetailsFragment;

public interface CurrencyDetailsInjector {
    void inject(CurrencyDetailsFragment currencyDetailsFragment);
}
