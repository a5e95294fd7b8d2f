/*
 * Picks the registration screen to redirect to, based on stored preferences, or null when none is
 * needed. AuthNavigationInterceptor turns the returned pair into a Flow event, using the boolean
 * as closeCurrent.
 */
package app.navigation;

import app.util.AppUtils;

import app.ui.util.ImageUtils;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.registration.email.RegistrationEmailScreen;
import com.ralrotec.ui.smsverify.phone.VerifyPhoneScreen;
import com.ralrotec.ui.splash.SplashScreen;

import kotlin.Pair;

public final class RegistrationRedirect implements NavigationFlow {

    public final PreferencesManager preferences;

    public RegistrationRedirect(PreferencesManager preferences) {
        this.preferences = preferences;
    }

    @Override
    public Pair<Screen, Boolean> execute() {
        Pair<Screen, Boolean> flow = null;
        // The checks run in order. A pending step, or a skipped registration by an unauthorized
        // user, gives the email check with false. An unauthorized user who has not skipped gets
        // the splash screen with true. Otherwise phone verification with false is returned only
        // when the phone is unverified, and null is returned in any other case.
        if (AppUtils.hasRegistrationStep(preferences)) {
            flow = new Pair<>(new RegistrationEmailScreen.Check(true), false);
        } else if (!preferences.isUserAuthorized() && AppUtils.isRegistrationSkipped(preferences))  {
            flow = new Pair<>(new RegistrationEmailScreen.Check(true), false);
        } else if (!preferences.isUserAuthorized() && !AppUtils.isRegistrationSkipped(preferences)) {
            flow = new Pair<>(new SplashScreen(null, null, 2), true);
        }else if (!AppUtils.hasRegistrationStep(preferences)) {
            if (ImageUtils.isPhoneNotVerified(preferences)) {
                flow = new Pair<>(new VerifyPhoneScreen(true, false, 2), false);
            }
        }
        return flow;
    }
}
