package registration;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.MainScreen;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.registration.address.RegistrationAddressScreen;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayScreen;
import com.ralrotec.ui.registration.finish.ObbeRioScreen;
import com.ralrotec.ui.registration.name.RegistrationNameScreen;
import com.ralrotec.ui.registration.phone.RegistrationPhoneScreen;
import com.ralrotec.ui.registration.ssn.RegistrationSsnScreen;

import app.util.AppUtils;

/**
 * Where the phone-verification pages lead: registration resumes at the step stored in the
 * preferences (each such screen forced to its step, as the e-mail page resumes it); a user with no
 * registration pending goes on into the app.
 */
public final class RegistrationFlow {
    public final PreferencesManager preferences;

    public RegistrationFlow(PreferencesManager preferences) {
        this.preferences = preferences;
    }

    /** True while a registration step is stored, that is while the user is still registering. */
    public boolean isActive() {
        return AppUtils.hasRegistrationStep(preferences);
    }

    /** The screen of the stored registration step, or null when none is stored. */
    public Screen currentStep() {
        RegistrationStep step = AppUtils.getRegistrationStep(preferences);
        if (step == null) {
            return null;
        }
        switch (step) {
            case NAME:
                return new RegistrationNameScreen(true);
            case PHONE:
                return new RegistrationPhoneScreen(true);
            case ADDRESS:
                return new RegistrationAddressScreen.Submit(true, true);
            case BIRTHDAY:
                return new RegistrationBirthdayScreen(true);
            case SSN:
                return new RegistrationSsnScreen(true);
            default:
                return new ObbeRioScreen.Auto(true);
        }
    }

    /**
     * After the phone is verified: during registration the address step comes next (it follows the
     * phone), unless a later step is stored, which is resumed; otherwise the app's main screen.
     */
    public Screen nextDestination() {
        if (isActive()) {
            RegistrationStep step = AppUtils.getRegistrationStep(preferences);
            if (step == null || step == RegistrationStep.NAME || step == RegistrationStep.PHONE
                    || step == RegistrationStep.ADDRESS) {
                return new RegistrationAddressScreen.Submit(true, true);
            }
            return currentStep();
        }
        return new MainScreen(null, null, false, false);
    }
}
