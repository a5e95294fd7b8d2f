package otpverification;

import app.otp.OtpViewImpl;

import app.registration.phone.RegistrationPhoneViewImpl;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Creates the view state selected by the index.
 */
public class VerificationPageFactory extends ViewStateProvider {

    public final int index;

    public VerificationPageFactory(int index) {
        this.index = index;
    }

    @Override
    public MvpViewState getViewState() {
        // 0 gives VerificationCodeViewState and 1 gives RegistrationPhoneViewImpl; every other
        // index, negative ones included, gives OtpViewImpl.
        switch (index) {
            case 0: {
                return new VerificationCodeViewState();
            }
            case 1: {
                return new RegistrationPhoneViewImpl();
            }
            default: {
                return new OtpViewImpl();
            }
        }
    }
}
