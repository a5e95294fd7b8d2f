package currency;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class CurrencyPresenterFactory extends ViewStateProvider {
    public final int kind;

    public CurrencyPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // CurrencyPresenter
                return new ui.trade.TradePresenter();
            case 1: // TransferDetailsPresenter
                return new transfer.details2.TransferDetailsViewCommands();
            case 2: // NewsPresenter
                return new app.news.mvp.NewsViewDispatcher();
            case 3: // ProfileSettingsPresenter (AccountPresenter)
                return new com.ralrotec.ui.profile.settings.AccountViewState();
            case 4: // ReferralPresenter
                return new app.referral2.ReferralViewImpl();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
