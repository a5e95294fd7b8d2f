/*
 * Creates ChangeEmailViewModel instances from the dependencies captured at construction, including
 * the screen argument. AssistedFactory lets callers build a factory by supplying only the screen.
 * create does not inspect the requested class and always builds a ChangeEmailViewModel cast to T,
 * so it must only be asked for that type.
 */
package email.change;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.registration.change.ChangeEmailScreen;

import app.analytics.AnalyticsModule2;
import app.auth.SchedulerProvider;
import app.ui.support.PasswordValidator;
import errors.ExceptionMapper;
import otp.OtpSetUpStateSource;
import security.SecurityRepository;

public final class ChangeEmailViewModelFactory implements ViewModelProvider.Factory {
    public final ChangeEmailScreen screen;
    public final SecurityRepository securityRepository;
    public final PreferencesManager preferencesManager;
    public final ExceptionMapper errorProcessor;
    public final OtpSetUpStateSource profileSecurityInteractor;
    public final SchedulerProvider schedulerProvider;
    public final AnalyticsModule2 analyticsModule;
    public final PasswordValidator authValidator;

    public ChangeEmailViewModelFactory(final ChangeEmailScreen screen,
                                       final SecurityRepository securityRepository,
                                       final PreferencesManager preferencesManager,
                                       final ExceptionMapper errorProcessor,
                                       final OtpSetUpStateSource profileSecurityInteractor,
                                       final SchedulerProvider schedulerProvider,
                                       final AnalyticsModule2 analyticsModule,
                                       final PasswordValidator authValidator) {
        this.screen = screen;
        this.securityRepository = securityRepository;
        this.preferencesManager = preferencesManager;
        this.errorProcessor = errorProcessor;
        this.profileSecurityInteractor = profileSecurityInteractor;
        this.schedulerProvider = schedulerProvider;
        this.analyticsModule = analyticsModule;
        this.authValidator = authValidator;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Argument order differs from this factory's constructor: profileSecurityInteractor moves
        // to third place to match ChangeEmailViewModel's parameter list.
        return (T) (new ChangeEmailViewModel(this.screen, this.securityRepository,
                this.profileSecurityInteractor, this.preferencesManager, this.errorProcessor, this.schedulerProvider,
                this.analyticsModule, this.authValidator));
    }

    public interface AssistedFactory {
        /**
         * Only the screen varies per call; the implementation supplies the other seven
         * dependencies.
         */
        ChangeEmailViewModelFactory create(ChangeEmailScreen screen);
    }
}
