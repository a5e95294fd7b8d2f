package identity;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): a() makes a fresh view state for the presenter.
 */
public final class IdentityPresenterFactory extends app.inject.k {
    public final int kind;

    public IdentityPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public q4.a_2 a() {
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
