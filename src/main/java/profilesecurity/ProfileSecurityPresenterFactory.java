package profilesecurity;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view-state provider for several presenters (ComponentRegistry keys each presenter class to
 * one instance of this class with its own kind): getViewState() makes a fresh view state for the presenter.
 */
public final class ProfileSecurityPresenterFactory extends ViewStateProvider {
    public final int kind;

    public ProfileSecurityPresenterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MvpViewState getViewState() {
        switch (kind) {
            case 0: // ProfileSecurityPresenter (the page's presenter is otpverification.VerificationCodePresenter)
                return new otpverification.VerificationCodeViewState();
            case 1: // RegistrationPhonePresenter
                return new app.registration.phone.RegistrationPhoneViewImpl();
            case 2: // SplashPresenter: its view has no view-state class; the presenter calls its views directly
                return null;
            default:
                throw new IllegalArgumentException("Unknown presenter kind " + kind);
        }
    }
}
