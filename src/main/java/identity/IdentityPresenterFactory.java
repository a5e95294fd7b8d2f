package identity;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class IdentityPresenterFactory extends ViewStateProvider {
    public final int kind;

    public IdentityPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // ConfirmIdentityPresenter
                return new com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityViewState();
            case 1: // ZalneLorWithdrawPresenter
                return new app.transfer.amount.CurrencyTransferPresenter();
            case 2: // BirthdayPresenter
                return new app.registration.birthday.BirthdayViewDispatcher();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
