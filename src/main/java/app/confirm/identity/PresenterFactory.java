/*
 * Picks which Moxy view state object to build from an int fixed when the factory is created.
 */
package app.confirm.identity;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityViewState;

import app.registration.birthday.BirthdayViewDispatcher;
import app.transfer.amount.CurrencyTransferPresenter;

public class PresenterFactory extends ViewStateProvider {
    public final int kind;

    public PresenterFactory(int i) {
        this.kind = i;
    }

    // Returns a new view state of the kind given to the constructor.
    @Override
    public MvpViewState getViewState() {
        // Each call builds a fresh object. Kind 0 gives a ConfirmIdentityViewState and 1 gives a
        // CurrencyTransferPresenter. Any other value, negative ones included, gives a
        // BirthdayViewDispatcher.
        switch (kind) {
            case 0:
                return new ConfirmIdentityViewState();
            case 1:
                return new CurrencyTransferPresenter();
            default:
                return new BirthdayViewDispatcher();
        }
    }
}
