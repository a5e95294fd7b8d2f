/*
 * Supplies Moxy view-state objects by kind number, so one provider class can serve several
 * presenters. Kind 0 yields LoadLinkPresenter and kinds 1 to 5 yield the other listed states.
 * Every other value, including negatives, yields VerifyPhoneViewState.
 */
package app.dispatch;

import app.torrivik.ZalneLorDepositViewProxy;
import app.profile.name.NameFormViewState;
import app.resetpw.NewPasswordViewState;
import app.signup.SignupPresenter;
import interest2.WelneVexViewProxy;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import sms.verify.VerifyPhoneViewState;

/** Creates the view state selected by {@code kind}. */
public class PresenterFactory extends ViewStateProvider {

    /**
     * Fixed per instance; each call to getViewState() returns a new object.
     */
    public final int kind;

    /**
     * No range check; out-of-range kinds are handled by the default branch in getViewState.
     */
    public PresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0:
                return new LoadLinkPresenter();
            case 1:
                return new ZalneLorDepositViewProxy();
            case 2:
                return new WelneVexViewProxy();
            case 3:
                return new SignupPresenter();
            case 4:
                return new NameFormViewState();
            case 5:
                return new NewPasswordViewState();
            default:
                return new VerifyPhoneViewState();
        }
    }

}
