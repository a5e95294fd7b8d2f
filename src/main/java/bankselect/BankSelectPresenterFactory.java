package bankselect;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): a() makes a fresh view state for the presenter.
 */
public final class BankSelectPresenterFactory extends app.inject.k {
    public final int kind;

    public BankSelectPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public q4.a_2 a() {
        switch (kind) {
            case 0: // SelectBankAccountPresenter
                return new app.accounts.BankAccountsPresenter();
            case 1: // LimitPresenter
                return new app.limits.view.LimitsViewState();
            case 2: // LoginPresenter
                return new login.LoginViewState();
            case 3: // ZenriRexDetailsPresenter
                return new zenrirex.details.ZenriRexDetailsViewProxy();
            case 4: // LorlaTiaPresenter: no view-state class for its view is in the tree; its views are called directly
                return null;
            case 5: // RegistrationVerifyPresenter: no view-state class for its view is in the tree; its views are called directly
                return null;
            case 6: // TwoStepVerificationPromptPresenter: no view-state class for its view is in the tree; its views are called directly
                return null;
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
