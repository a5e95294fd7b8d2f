package trade;

import com.ralrotec.ui.trade.TradeFragment;

/**
 * This is the cast target for generatedComponent() in HiltTradeFragment.inject.
 */
public interface TradeFragmentComponent {
    void injectTradeFragment(TradeFragment fragment);
}
