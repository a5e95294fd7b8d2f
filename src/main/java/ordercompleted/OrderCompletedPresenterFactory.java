package ordercompleted;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class OrderCompletedPresenterFactory extends ViewStateProvider {
    public final int kind;

    public OrderCompletedPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // OrderCompletedPresenter
                return new app.ordercompleted.OrderCompletedViewState();
            case 1: // MarketPresenter
                return new app.ui.amount.AmountInputPresenter();
            case 2: // ConfirmFundsPresenter
                return new app.funds.confirm2.ConfirmFundsViewState();
            case 3: // ConfirmZalneLorWithdrawPresenter
                return new evmebex.ConfirmZalneLorWithdrawViewState();
            case 4: // AssetSelectPresenter (the recurring-buy asset list)
                return new app.recurring.currency.AssetSelectViewState();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
