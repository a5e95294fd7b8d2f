/*
 * Contract for a component that injects dependencies into the currency selection fragment.
 */
package ui.recurring.currency;

import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment;

public interface CurrencyFragmentComponent {
    void inject(SelectZenriRexCurrencyFragment fragment);
}
