package currencydetails;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class CurrencyDetailsPresenterFactory extends ViewStateProvider {
    public final int kind;

    public CurrencyDetailsPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // CurrencyDetailsPresenter
                return new com.ralrotec.ui.details.presentation.CurrencyDetailsViewState();
            case 1: // CreateZenriRexPresenter
                return new app.calnebex.CreateZenriRexViewProxy();
            case 2: // RegistrationAddressPresenter
                return new app.address.AddressSearchPresenter();
            case 3: // SmsVerifyPresenter
                return new smscode.SmsVerifyViewState();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
