/*
 * Presenter for the order-completed screen. In g it increments the stored crypto-purchases
 * counter, then picks one of four description strings from the order type and direction and sends
 * it with the asset sign to the view state, which replays it to views that attach later.
 */
package app.ordercompleted;

import app.navigation.RouterFactory;
import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.currency.complete.OrderCompletedScreen;
import com.ralrotec.ui.currency.main.model.OrderDirection;
import usecase.ShouldPromptForReviewUseCase;

/**
 * Order completion presenter.
 */
public final class OrderCompletedPresenter extends BasePresenter<OrderCompletedView> {

    public interface Factory {
        OrderCompletedPresenter create(OrderCompletedScreen screen);
    }

    public final OrderCompletedScreen screen;
    public final PreferencesManager preferencesManager;
    public final ShouldPromptForReviewUseCase tracker;

    public OrderCompletedPresenter(OrderCompletedScreen screen,
                                   PreferencesManager preferencesManager,
                                   ShouldPromptForReviewUseCase tracker,
                                   RouterFactory routerFactory) {
        super(routerFactory, null, 2);

        this.screen = screen;
        this.preferencesManager = preferencesManager;
        this.tracker = tracker;
    }

    @Override
    public void g() {
        // Runs on each call to g, so every call adds one to the counter.
        preferencesManager.increment(PreferenceValue.Unsecure.CryptoPurchases.INSTANCE);

        int descId;
        // Worked case: a limit (non-MARKET) sell order gives order_sell_limit_done, and a market
        // buy gives order_buy_done. Any direction other than SELL is treated as a buy.
        if(screen.getType() == OrderInfo.Type.MARKET) {
            descId = screen.getDirection() == OrderDirection.SELL
                    ? R.string.order_sell_done : R.string.order_buy_done;
        } else {
            descId = screen.getDirection() == OrderDirection.SELL
                    ? R.string.order_sell_limit_done : R.string.order_buy_limit_done;
        }

        getViewState().setDescription(descId, screen.getAssetSign());
    }

}
