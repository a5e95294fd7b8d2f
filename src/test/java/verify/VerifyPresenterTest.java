/*
 * Unit-tests the registration phone-verify presenter by calling its verified and error callbacks
 * directly, with the navigator, analytics, router factory and keyboard state as reflective
 * proxies. The repository is built from two nulls, and the keyboard helper wraps a StateHolder
 * fake that returns null. Analytics calls are recorded as method:first:second, opened screens as
 * themselves, and view errors through the attached VerifyViewState; each test asserts on these
 * lists after a single call.
 */
package verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrotec.R;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.registration.address.RegistrationAddressScreen;
import com.ralrotec.ui.registration.verify.RegistrationVerifyScreen;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsModule2;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import app.ui.support.StateHolder;
import org.junit.Test;

/**
 * The registration phone-verify page's rules: a verified code records the milestone and moves registration on
 * to the address step; a rejected code shows the mapped error and no step.
 */
public class VerifyPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Screen> opened = new ArrayList<>();
    private final List<UserError> errors = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private VerifyPresenter presenter() {
        RegistrationVerifyScreen screen = new RegistrationVerifyScreen("1", "5551234567", "phone-1", false);
        StateHolder keyboard = fake(StateHolder.class, (p, m, a) -> null);
        VerifyPresenter presenter = new VerifyPresenter(screen, new PhoneVerificationRepository(null, null),
                error -> new UserError("mapped: " + error.getMessage(), null, true),
                new KeyboardHelper(keyboard), fake(RouterFactory.class, (p, m, a) -> null));
        // Records each analytics call as name:first:second; for example, arguments 7 and 9 give a
        // string ending ":7:9", which the milestone check matches by suffix without fixing the
        // method name.
        presenter.setAnalyticsModule(fake(AnalyticsModule2.class, (p, m, a) -> {
            calls.add(m.getName() + ":" + a[0] + ":" + a[1]);
            return null;
        }));
        presenter.router = fake(Navigator.class, (p, m, a) -> {
            if (m.getName().equals("open")) {
                opened.add((Screen) a[0]);
            }
            return null;
        });
        VerifyViewState state = new VerifyViewState();
        state.attachView(new VerifyView() {
            @Override
            public void showLoading(boolean isLoading) {
            }

            @Override
            public void showError(UserError error) {
                errors.add(error);
            }
        });
        presenter.setViewState(state);
        return presenter;
    }

    @Test
    public void verifiedCode_recordsMilestone_andOpensAddressStep() {
        presenter().onCodeVerified();

        assertEquals(1, calls.size());
        // Expects the phone-verification milestone id first and the category id second.
        assertTrue(calls.get(0).endsWith(":" + R.string.milestones_completed_phone_verification + ":" + R.string.milestones_category));
        assertEquals(1, opened.size());
        assertEquals(new RegistrationAddressScreen.Submit(false, false), opened.get(0));
    }

    @Test
    public void rejectedCode_showsMappedError_andStaysOnThePage() {
        // The mapper prefixes the exception's message, so "wrong code" becomes "mapped: wrong
        // code".
        presenter().onVerifyError(new IllegalStateException("wrong code"));

        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getMessage().startsWith("mapped: "));
        // An empty opened list shows that the error path opened no screen.
        assertTrue(opened.isEmpty());
    }
}
