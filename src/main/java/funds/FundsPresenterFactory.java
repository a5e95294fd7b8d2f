package funds;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class FundsPresenterFactory extends ViewStateProvider {
    public final int kind;

    public FundsPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // FundsPresenter
                return new app.funds.transfer.TransferViewProxy();
            case 1: // SelectTransferCurrencyPresenter
                return new com.ralrotec.ui.funds.select.currency.presentation.CurrencySelectViewState();
            case 2: // OrderDetailsPresenter
                return new orderDetails.OrderDetailsViewImpl();
            case 3: // SsnPresenter
                return new ssn.SsnViewDispatcher();
            case 4: // ResetPasswordPresenter (the reset e-mail step)
                return new resetpassword.ResetPasswordViewState();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
