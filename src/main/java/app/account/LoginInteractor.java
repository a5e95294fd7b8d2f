/*
 * Signs a user in as one RxJava Completable: the email, password and captcha token go to the auth
 * repository, and the login result then passes through a map, a flatMap, a flatMapCompletable and
 * a completion callback. Each of those four steps is built from a helper object that receives this
 * interactor. The five injected dependencies are public fields, so those helpers can reach them.
 */
package app.account;

import io.reactivex.Completable;
import io.reactivex.Single;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.dashboard.ui.ViewActionRunnable;

import app.analytics.AnalyticsModule2;
import app.dashboard.stats.MappingFunction;
import app.inappmessaging.CaseMapper;
import app.observable.ActionFunction;
import auth.AuthRepository;
import kyc.RegistrationStatusMapper;

public final class LoginInteractor {

    public final RegistrationStatusMapper registrationStatusMapper;
    public final AuthRepository authRepository;
    public final SessionStore transferDataSource;
    public final PreferencesManager preferencesManager;
    public final AnalyticsModule2 analyticsModule;

    public LoginInteractor(
            final RegistrationStatusMapper registrationStatusMapper,
            final AuthRepository authRepository,
            final SessionStore transferDataSource,
            final PreferencesManager preferencesManager,
            final AnalyticsModule2 analyticsModule
    ) {
        this.registrationStatusMapper = registrationStatusMapper;
        this.authRepository = authRepository;
        this.transferDataSource = transferDataSource;
        this.preferencesManager = preferencesManager;
        this.analyticsModule = analyticsModule;
    }

    /**
     * Nothing runs until the returned Completable is subscribed. If login or any later stage
     * errors, the error ends the stream and the completion callback is skipped.
     */
    public final Completable signIn(final String email, final String password, final String captchaToken) {
        return authRepository
                .login(email, password, captchaToken)
                .map(new CaseMapper(this, email, 3))
                .flatMap(new ActionFunction(this, 7))
                .flatMapCompletable(new MappingFunction(this, 3))
                .doOnComplete(new ViewActionRunnable(this, 4));
    }

}
