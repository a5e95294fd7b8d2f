/*
 * Reports biometric unlock as usable only when the device can authenticate with strong or weak
 * biometrics and the user's stored TouchId preference is on.
 */
package app.biometric;

import androidx.biometric.BiometricManager;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;

public final class TouchIdAvailabilityImpl implements TouchIdAvailability {

    public final PreferencesManager preferences;

    public final BiometricManager biometricManager;

    @Override
    public Boolean execute() {
        // The && short-circuits, so the preference is read only after the hardware check has
        // returned BIOMETRIC_SUCCESS.
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
                && preferences.get(PreferenceValue.Unsecure.TouchId.INSTANCE);
    }

    public TouchIdAvailabilityImpl(PreferencesManager preferences, BiometricManager biometricManager) {
        this.preferences = preferences;
        this.biometricManager = biometricManager;
    }
}
