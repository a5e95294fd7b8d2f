/*
 * Injection entry point that fills in a MarketFragment's dependencies.
 */
package app.keyboard;

import com.ralrotec.ui.currency.market.MarketFragment;

public interface MarketFragmentInjector {
    void inject(MarketFragment marketFragment);
}
