/*
 * Builds VerificationCodeViewModel instances for Android's ViewModelProvider from the screen and
 * services handed to the constructor. On each create call, it picks an analytics event by screen
 * type and passes it, the stored services and the router field to the view model. The router is
 * the one field the constructor never sets, so it has to be assigned before create runs.
 * AssistedFactory yields a factory from a screen alone.
 */
package app.verification2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.security.code.VerificationCodeScreen;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsModule2;
import app.analytics.TapEvent;
import app.auth.state.AuthDependencies;
import errors.ExceptionMapper;
import app.navigation.Navigator;
import resources.ResourceProvider;
import app.auth.SchedulerProvider;
import app.ui.support.StateHolder;
import tracking.NoOpAnalytics;

public final class VerificationCodeViewModelFactory implements ViewModelProvider.Factory {
    public final AnalyticsModule2 analyticsModule;
    public final AuthDependencies authDependencies;
    public final ExceptionMapper errorProcessor;
    /**
     * Not assigned by the constructor and not final; whatever it holds when create runs, null
     * included, is handed to the view model.
     */
    public Navigator router;
    public final VerificationCodeScreen screen;
    public final ResourceProvider resourceProvider;
    public final SchedulerProvider dataSource;
    public final StateHolder deviceInfo;
    public final PreferencesManager preferencesManager;

    public VerificationCodeViewModelFactory(final VerificationCodeScreen screen, final AnalyticsModule2 analyticsModule, final AuthDependencies authDependencies, final PreferencesManager preferencesManager, final ExceptionMapper errorProcessor, final ResourceProvider resourceProvider, final SchedulerProvider dataSource, final StateHolder deviceInfo) {
        this.screen = screen;
        this.analyticsModule = analyticsModule;
        this.authDependencies = authDependencies;
        this.preferencesManager = preferencesManager;
        this.errorProcessor = errorProcessor;
        this.resourceProvider = resourceProvider;
        this.dataSource = dataSource;
        this.deviceInfo = deviceInfo;
    }

    /**
     * The clazz argument is never inspected: the result is always a new VerificationCodeViewModel
     * cast to T without a check, so asking for another class fails only where the caller uses the
     * result.
     */
    @Override
    public <T extends ViewModel> T create(final Class<T> clazz) {
        // Only the change-email flow reports a tap event; other screens use a no-op tracker.
        AnalyticsEvent analyticsEvent;
        if (this.screen instanceof VerificationCodeScreen.ChangeEmail) {
            analyticsEvent = new TapEvent(this.analyticsModule, R.string.two_factor_verify_change_email, 0, 4);
        } else {
            analyticsEvent = new NoOpAnalytics();
        }
        final VerificationCodeScreen screen = this.screen;
        final AuthDependencies authDependencies = this.authDependencies;
        final PreferencesManager preferencesManager = this.preferencesManager;
        final ExceptionMapper errorProcessor = this.errorProcessor;
        final ResourceProvider resourceProvider = this.resourceProvider;
        // Read at call time, so a router assigned after construction but before create reaches the
        // view model.
        final Navigator router = this.router;
        return (T) new VerificationCodeViewModel(screen, authDependencies, preferencesManager, errorProcessor, resourceProvider, router, this.dataSource, analyticsEvent, this.deviceInfo);
    }

    public interface AssistedFactory {
        /**
         * Takes only the screen, so the other constructor arguments must come from the
         * implementation.
         */
        VerificationCodeViewModelFactory create(VerificationCodeScreen screen);
    }
}
