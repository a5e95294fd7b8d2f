/*
 * CurrencyFragmentBase casts its component to this type and passes the fragment to injectInto.
 */
package app.currency;

import com.ralrotec.ui.currency.main.CurrencyFragment;

public interface CurrencyView {
    void injectInto(CurrencyFragment target);
}
