/*
 * Unit-tests the e-mail step of the password-reset presenter without an Android runtime, with
 * every collaborator a dynamic proxy that records what the assertions need. Each test builds a
 * fresh presenter: the AuthApi fake completes forgotPassword at once and notes the address, the
 * navigator fake notes each opened screen, and the view, attached through a
 * ResetPasswordViewState, notes e-mail errors. Before each test the schedulers are swapped for the
 * trampoline, so the request and its result run on the calling thread and the assertions can
 * follow resetPassword directly.
 */
package resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrotec.R;
import com.ralrotec.data.network.data.ResetPasswordRequest;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordScreen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsModule2;
import app.navigation.Navigator;
import app.navigation.RouterFactory;
import app.network.api.AuthApi;
import io.reactivex.Completable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import resources.ResourceProvider;

/**
 * The password reset's e-mail step: a malformed address never reaches the server; a good one is sent and the
 * sent-password page follows.
 */
public class ResetPasswordPresenterTest {
    /**
     * Instance fields, so JUnit's new instance for each test starts them empty.
     */
    private final List<String> requested = new ArrayList<>();
    private final List<String> emailErrors = new ArrayList<>();
    private final List<Screen> opened = new ArrayList<>();

    /**
     * Whatever the handler returns is the result of every call on the proxy, so unmatched methods
     * return null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Before
    public void setUp() {
        // The trampoline runs work the presenter schedules on the I/O or main scheduler on the
        // current thread, before resetPassword returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers for later tests in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private ResetPasswordPresenter presenter() {
        AuthApi api = fake(AuthApi.class, (p, m, a) -> {
            if (m.getName().equals("forgotPassword")) {
                requested.add(((ResetPasswordRequest) a[0]).getEmail());
                return Completable.complete();
            }
            return null;
        });
        // Echoes the first argument with a prefix; for example, id 42 yields "text 42", so a test
        // can tell which string was asked for.
        ResourceProvider resources = fake(ResourceProvider.class, (p, m, a) -> "text " + a[0]);
        ResetPasswordPresenter presenter = new ResetPasswordPresenter(api, resources,
                error -> new UserError(String.valueOf(error.getMessage()), null, true),
                fake(RouterFactory.class, (p, m, a) -> null));
        presenter.setAnalyticsModule(fake(AnalyticsModule2.class, (p, m, a) -> null));
        presenter.router = fake(Navigator.class, (p, m, a) -> {
            if (m.getName().equals("open")) {
                opened.add((Screen) a[0]);
            }
            return null;
        });
        ResetPasswordViewState state = new ResetPasswordViewState();
        state.attachView(new ResetPasswordView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showEmailError(String message) {
                emailErrors.add(message);
            }

            @Override
            public void showError(UserError error) {
            }
        });
        presenter.setViewState(state);
        return presenter;
    }

    @Test
    public void wellFormedAddress_isSent_andTheSentPageOpens() {
        // The padding checks that the address is trimmed before it is validated and sent.
        presenter().resetPassword(" someone@example.com ");

        assertEquals(1, requested.size());
        assertEquals("someone@example.com", requested.get(0));
        assertEquals(1, opened.size());
        assertEquals(new SentPasswordScreen(true), opened.get(0));
        assertTrue(emailErrors.isEmpty());
    }

    @Test
    public void malformedAddress_showsTheEmailError_andSendsNothing() {
        presenter().resetPassword("not-an-address");

        assertTrue(requested.isEmpty());
        assertEquals(1, emailErrors.size());
        // Matches the resource fake's echo for auth_email_invalid, so the error text came from
        // that resource.
        assertEquals("text " + R.string.auth_email_invalid, emailErrors.get(0));
        assertTrue(opened.isEmpty());
    }
}
