/*
 * Holds the sign-in screen's dependencies, namely auth and terms repositories, preferences, a
 * login interactor, analytics and a password validator. It also holds an event relay and a mutable
 * registration model as state. The constructor only stores the dependencies and creates the relay
 * and the initial model, and it subscribes to nothing.
 */
package app.signin;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.jakewharton.rxrelay2.PublishRelay;

import app.account.LoginInteractor;
import app.analytics.AnalyticsModule2;
import terms.TermsDocumentsRepository;
import registration.RegistrationEmailModel;
import registration.RegistrationEmailValidationModel;
import app.rx.ClearableDisposer;
import app.ui.support.PasswordValidator;

import auth.AuthRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SignInViewModel extends ClearableDisposer {

    public final AuthRepository authRepository;
    public final TermsDocumentsRepository tokenStore;
    public final PreferencesManager preferencesManager;
    public final LoginInteractor navigator;
    public final AnalyticsModule2 analyticsModule;
    public final PasswordValidator authValidator;
    /**
     * A PublishRelay keeps no last value and never terminates, so a subscriber only sees models
     * accepted after it subscribed.
     */
    public final PublishRelay<RegistrationEmailValidationModel> eventRelay;
    /**
     * Unlike the other fields this one is not final, so it can be replaced after construction.
     */
    public RegistrationEmailModel state;

    public SignInViewModel(AuthRepository authRepository, TermsDocumentsRepository tokenStore, PreferencesManager preferencesManager, LoginInteractor navigator, AnalyticsModule2 analyticsModule, PasswordValidator authValidator) {
        super(null, 1);
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(authValidator, "authValidator");
        this.authRepository = authRepository;
        this.tokenStore = tokenStore;
        this.preferencesManager = preferencesManager;
        this.navigator = navigator;
        this.analyticsModule = analyticsModule;
        this.authValidator = authValidator;
        this.eventRelay = PublishRelay.create();
        this.state = new RegistrationEmailModel(null, null, null, null, null, null, null, null, null, false, null, null, 4095);
    }
}
