package app.delegates;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrotec.data.network.data.otp.InitSetUpOtpResponse;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorScreen;
import com.ralrotec.ui.security.code.VerificationCodeScreen;

import app.navigation.Navigator;
import extensions.FragmentExtensions;

/** The screens' shared helpers under the names the dispatchers call them. */
public final class AnalyticsDelegate {
    private AnalyticsDelegate() {
    }

    /** hideKeyboard(fragment, view) with its defaults mask: bit 1 leaves the view out (null). Closes the keyboard. */
    public static void trackInteraction(Fragment fragment, View view, int defaultsMask) {
        FragmentExtensions.hideKeyboard(fragment, (defaultsMask & 1) != 0 ? null : view);
    }

    /** The same call where the dispatchers name it trackTap (the view argument typed as they pass null). */
    public static void trackTap(Fragment fragment, Object view, int defaultsMask) {
        FragmentExtensions.hideKeyboard(fragment, (defaultsMask & 1) != 0 || !(view instanceof View) ? null : (View) view);
    }

    /** The same call where the click routers name it trackClick. */
    public static void trackClick(Fragment fragment, Object view, int defaultsMask) {
        trackTap(fragment, view, defaultsMask);
    }

    /** The same call where the back-button listener names it hideKeyboard. */
    public static void hideKeyboard(Fragment fragment, Object view, int defaultsMask) {
        trackTap(fragment, view, defaultsMask);
    }

    /** The same call where the agreement checkbox listener names it trackEvent. */
    public static void trackEvent(Fragment fragment, Object view, int defaultsMask) {
        trackTap(fragment, view, defaultsMask);
    }

    /**
     * Opens the step that confirms a new second factor: the code screen for SMS, the authenticator set-up for an
     * authenticator (its secret read from the otpauth URL's "secret" parameter). With defaults bit 16 the current
     * type is null. A null navigator opens nothing.
     */
    public static void openOtpVerification(Navigator navigator, InitSetUpOtpResponse response, boolean firstSetUp,
                                           boolean forcedSetUp, OtpStatus.Type currentType, int defaultsMask) {
        OtpStatus.Type type = (defaultsMask & 16) != 0 ? null : currentType;
        Screen next;
        if (response instanceof InitSetUpOtpResponse.Authenticator) {
            InitSetUpOtpResponse.Authenticator auth = (InitSetUpOtpResponse.Authenticator) response;
            String secret = Uri.parse(auth.getOtpAuthUrl()).getQueryParameter("secret");
            next = new SetUpAuthenticatorScreen(auth.getRecoveryCodes(), auth.getOtpAuthUrl(), secret == null ? "" : secret,
                    auth.getOperationId(), firstSetUp, type, forcedSetUp);
        } else {
            next = new VerificationCodeScreen.Confirm(response.getType(), null, null, null, response.getOperationId(),
                    firstSetUp, forcedSetUp, type);
        }
        if (navigator != null) {
            navigator.open(next);
        }
    }
}
