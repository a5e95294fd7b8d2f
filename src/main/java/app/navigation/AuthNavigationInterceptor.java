package app.navigation;

import auth.AuthRepository;

import com.ralrotec.data.repository.auth.AuthStatus;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.registration.email.RegistrationEmailScreen;

import kotlin.Pair;

/**
 * Global interceptor for navigation events.
 * <p>
 * Handles:
 * <ul>
 *     <li>Authentication Redirects:
 *     If a {@link Screen} has {@code isAuthRequired()} and the user
 *     is logged out, redirects to {@link RegistrationEmailScreen.Check}.</li>
 *     <li>Registration Flow:
 *     If a {@link Screen} has {@code isModal()} and the {@link NavigationFlow} yields a screen,
 *     navigation goes to that screen instead.</li>
 *     <li>Interstitials:
 *     A {@link NavigationEvent.ScreenNavigation} without the force flag is sent to the screen's
 *     interstitial, if it has one.</li>
 * </ul>
 * </p>
 */
public final class AuthNavigationInterceptor implements NavigationInterceptor {

    public final AuthRepository authRepository;
    public final NavigationFlow registrationFlow;

    public AuthNavigationInterceptor(AuthRepository authRepository,
                                     NavigationFlow registrationFlow) {
        this.authRepository = authRepository;
        this.registrationFlow = registrationFlow;
    }

    @Override
    public NavigationEvent intercept(NavigationEvent event) {
        Screen screen = null;
        if (event instanceof NavigationEvent.ScreenNavigation) {
            screen = ((NavigationEvent.ScreenNavigation) event).screen;
        } else if (event instanceof NavigationEvent.Action) {
            screen = ((NavigationEvent.Action) event).screen;
        } else {
            // Only ScreenNavigation and Action carry a screen. All other events pass through
            // untouched.
            return event;
        }

        // Evaluated for every screen event before either check. A null result means there is no
        // registration redirect.
        Pair<? extends Screen, ? extends Boolean> flow = registrationFlow.execute();
        // 1. Check Auth Requirement
        if (screen.isAuthRequired() && authRepository.observeAuthStatus().getValue() == AuthStatus.LOGGED_OUT) {
            // Redirect to Auth
            return new NavigationEvent.Flow(new RegistrationEmailScreen.Check(true), false);
        }
        // Pending registration steps take precedence over the requested screen
        if (screen.isModal() && flow != null) {
            // Redirects with the flow's screen and flag in place of the requested screen.
            return new NavigationEvent.Flow(flow.getFirst(), flow.getSecond());
        }

        // 2. Swap in the interstitial unless navigation is forced
        NavigationEvent.ScreenNavigation rawNavigation =
                event instanceof NavigationEvent.ScreenNavigation ? (NavigationEvent.ScreenNavigation) event : null;
        // Action events skip the interstitial swap and are returned as they arrived.
        if (rawNavigation != null) {
            // A forced event goes straight to its screen. Otherwise the interstitial is used,
            // falling back to the screen when there is none.
            Screen target = rawNavigation.force ? rawNavigation.screen : rawNavigation.screen.getInterstitial();
            if (target == null) {
                target = rawNavigation.screen;
            }
            // Mask 2 clears force, so the outgoing event is never forced, even when the input was.
            event = new NavigationEvent.ScreenNavigation(target, false, 2);
        }

        return event;
    }
}
