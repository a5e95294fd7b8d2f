package plaid;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class PlaidPresenterFactory extends ViewStateProvider {
    public final int kind;

    public PlaidPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // AddPlaidBankAccountPresenter
                return new app.dispatch.LoadLinkPresenter();
            case 1: // ZalneLorDepositPresenter
                return new app.torrivik.ZalneLorDepositViewProxy();
            case 2: // WelneVexPresenter
                return new interest2.WelneVexViewProxy();
            case 3: // RegistrationEmailPresenter
                return new app.signup.SignupPresenter();
            case 4: // RegistrationNamePresenter
                return new com.ralrotec.ui.registration.name.NameFormViewState();
            case 5: // NewPasswordPresenter
                return new app.resetpw.NewPasswordViewState();
            case 6: // VerifyPhonePresenter
                return new sms.verify.VerifyPhoneViewState();
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
