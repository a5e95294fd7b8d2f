package verify;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.PhoneResponse;

import app.ui.util.ImageUtils;
import io.reactivex.Completable;
import phone.PhoneRepositoryImpl;

/**
 * The phone requests of the phone pages (api / service: requestCode, verifyCode, resendCode) and the
 * record that the phone is verified once the server accepted the code.
 */
public final class PhoneVerificationRepository {
    public final PhoneRepositoryImpl api;
    public final PreferencesManager preferences;

    public PhoneVerificationRepository(PhoneRepositoryImpl api, PreferencesManager preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    /** The same phone requests under the name the SMS pages use (requestCode, verifyCode, resendCode). */
    public PhoneRepositoryImpl getService() {
        return api;
    }

    /** The SMS page's form of saveVerification: the flag is cleared at once. */
    public void storeVerification(PhoneResponse verifiedPhone) {
        ImageUtils.setPhoneNotVerified(preferences, Boolean.FALSE);
    }

    /**
     * Clears the phone-not-verified flag, so the app no longer sends the user back to this step, and stores the
     * address as the registration's next step.
     */
    public Completable saveVerification(PhoneResponse verifiedPhone) {
        return Completable.fromAction(() -> {
            ImageUtils.setPhoneNotVerified(preferences, Boolean.FALSE);
            new app.inappmessaging.ActionConsumer(this, 23).accept(verifiedPhone);
        });
    }
}
