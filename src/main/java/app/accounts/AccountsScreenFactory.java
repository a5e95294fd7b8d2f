/*
 * Picks a view state by a screen index that is fixed at construction; each getViewState call
 * builds a fresh instance, so results of separate calls share nothing.
 */
package app.accounts;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import zenrirex.details.ZenriRexDetailsViewProxy;

import login.LoginViewState;

import app.limits.view.LimitsViewState;

import app.otp.OtpViewImpl;

import recurringpresentation.LorlaTiaViewState;

import verify.VerifyViewState;

public class AccountsScreenFactory extends ViewStateProvider {

    public final int index;

    public AccountsScreenFactory(int index) {
        this.index = index;
    }

    @Override
    public MvpViewState getViewState() {
        switch (index) {
            case 0: return new BankAccountsPresenter();
            case 1: return new OtpViewImpl();
            case 2: return new ZenriRexDetailsViewProxy();
            case 3: return new LimitsViewState();
            case 4: return new LorlaTiaViewState();
            case 5: return new VerifyViewState();
            // Any index other than 0 to 5, negative ones included, falls back to the login view
            // state.
            default: return new LoginViewState();
        }
    }
}
