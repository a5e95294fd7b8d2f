package bankselect;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class BankSelectPresenterFactory extends ViewStateProvider {
    public final int kind;

    public BankSelectPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // SelectBankAccountPresenter
                return new app.accounts.BankAccountsPresenter();
            case 1: // LimitPresenter
                return new app.limits.view.LimitsViewState();
            case 2: // LoginPresenter
                return new login.LoginViewState();
            case 3: // ZenriRexDetailsPresenter
                return new zenrirex.details.ZenriRexDetailsViewProxy();
            case 4: // LorlaTiaPresenter
                return new recurringpresentation.LorlaTiaViewState();
            case 5: // VerifyPresenter (registration's SMS code page)
                return new verify.VerifyViewState();
            case 6: // OtpPresenter (two-step verification prompt)
                return new app.otp.OtpViewImpl();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
