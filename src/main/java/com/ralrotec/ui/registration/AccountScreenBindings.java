/*
 * Static methods wire each account screen from the AppComponent. Most of them store a factory
 * lambda, so the presenter or view model and its collaborators are built when the fragment calls
 * it. The profile security, two-step prompt and settings screens get a presenter built at once.
 * The private builders return a new object on each call, so screens that use the same builder
 * never share its result.
 */
package com.ralrotec.ui.registration;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.di.AppComponent;
import app.network.api.AddressApi;
import app.network.api.LegalDocumentsApi;
import app.network.api.PhoneApi;
import app.network.api.UserAccountApi;
import app.network.api.UserProfileApi;
import app.scheduling.DefaultSchedulerProvider;
import app.ui.support.StateHolder;

import com.ralrotec.ui.profile.security.ProfileSecurityFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.registration.address.RegistrationAddressFragment;
import com.ralrotec.ui.registration.address.domain.AddressRepositoryImpl;
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment;
import com.ralrotec.ui.registration.email.RegistrationEmailFragment;
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter;
import com.ralrotec.ui.registration.finish.ObbeRioFragment;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.registration.name.RegistrationNameFragment;
import com.ralrotec.ui.registration.name.domain.RegistrationNameInteractor;
import com.ralrotec.ui.registration.name.presentation.RegistrationNamePresenter;
import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;
import com.ralrotec.ui.registration.verify.RegistrationVerifyFragment;
import com.ralrotec.ui.security.authenticator.codes.AuthenticatorSetUpSuccessFragment;
import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;
import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * How the graph (app.di.AppComponent's fragment component) builds the account screens' presenters and
 * view models: sign-up and its steps, two-step verification and the profile's security and settings
 * pages. Each method fills the fields the screen's injector is asked to fill.
 */
public final class AccountScreenBindings {
    /**
     * Not instantiable; only the static members are used.
     */
    private AccountScreenBindings() {
    }

    /** Signs in (after sign-up, or with a two-step code): the log-in screen's interactor. */
    public static app.account.LoginInteractor loginInteractor(AppComponent c) {
        // A new interactor on each call, so the sign-in view model and the verification code
        // screen each get their own.
        return new app.account.LoginInteractor(statusMapper(c), c.authRepository(), c.profileRepository(),
                c.preferencesManager(), c.analytics());
    }

    /**
     * Built anew for each use, so the login, address and finish screens each hold a separate
     * mapper.
     */
    private static kyc.RegistrationStatusMapper statusMapper(AppComponent c) {
        // The holder gets a lambda, not an API, so retrofit().create runs only when the holder
        // invokes it.
        return new kyc.RegistrationStatusMapper(c.positionsRepository(),
                new kyc.ApiUsersHolder(() -> c.retrofit().create(UserAccountApi.class), c.preferencesManager()),
                c.preferencesManager());
    }

    private static app.ui.support.PasswordValidator passwordValidator(AppComponent c) {
        // A new SharedHelpers on each call; only the email sign-in view model uses this validator
        // here.
        return new app.ui.support.PasswordValidator(new app.shared.SharedHelpers(), c.resourceProvider());
    }

    private static verify.PhoneVerificationRepository phones(AppComponent c) {
        // Each call builds its own PhoneApi and repository, so the phone and verify screens do not
        // share a repository instance.
        return new verify.PhoneVerificationRepository(new phone.PhoneRepositoryImpl(c.retrofit().create(PhoneApi.class)),
                c.preferencesManager());
    }

    /** The code pages' keyboard height holder: the height the page sets; the filter does nothing. */
    private static StateHolder keyboardState() {
        // Starts at 0. Each holder owns its LiveData, so the verify and verification code screens
        // never see each other's page.
        MutableLiveData<Integer> page = new MutableLiveData<>(0);
        return new StateHolder() {
            @Override
            public Function3<Boolean, Integer, Integer, Unit> getFilter() {
                return (visible, height, offset) -> Unit.INSTANCE;
            }

            @Override
            public LiveData<Integer> getPageLiveData() {
                return page;
            }

            @Override
            public void setPage(int newPage) {
                // LiveData.setValue throws off the main thread, so setPage must be called from it.
                page.setValue(newPage);
            }
        };
    }

    public static void inject(AppComponent c, RegistrationEmailFragment fragment) {
        // The sign-in view model is built on each factory call, together with its terms
        // repository, a new login interactor and a password validator.
        fragment.factory = screen -> new RegistrationEmailPresenter(
                new app.signin.SignInViewModel(c.authRepository(),
                        new com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl(() -> c.retrofit().create(LegalDocumentsApi.class)),
                        c.preferencesManager(), loginInteractor(c), c.analytics(), passwordValidator(c)),
                c.resourceProvider(), c.exceptionMapper(), screen, c.routerFactory());
    }

    public static void inject(AppComponent c, RegistrationNameFragment fragment) {
        fragment.factory = screen -> {
            // One store is passed to both the presenter and the interactor, so both work on the
            // same store instance.
            store.RegistrationNameStore store = new store.RegistrationNameStore();
            return new RegistrationNamePresenter(store, c.resourceProvider(), c.exceptionMapper(), screen, c.routerFactory(),
                    new RegistrationNameInteractor(store, c.retrofit().create(UserProfileApi.class), c.preferencesManager()));
        };
    }

    public static void inject(AppComponent c, RegistrationPhoneFragment fragment) {
        // This screen names the field presenterFactory; a phones(c) repository is built on each
        // call.
        fragment.presenterFactory = screen -> new app.registration.phone.RegistrationPhonePresenter(phones(c), c.exceptionMapper(),
                screen, c.routerFactory());
    }

    public static void inject(AppComponent c, RegistrationVerifyFragment fragment) {
        // The keyboard helper wraps a new keyboardState holder, so this screen's page value is its
        // own.
        fragment.factory = screen -> new verify.VerifyPresenter(screen, phones(c), c.exceptionMapper(),
                new verify.KeyboardHelper(keyboardState()), c.routerFactory());
    }

    /** The address search (behind AddressSearchFlag) asks the place service's client, at the app's server. */
    public static void inject(AppComponent c, RegistrationAddressFragment fragment) {
        // The view model gets its own status mapper and address repository, while featureFlags
        // goes to the presenter.
        fragment.presenterFactory = screen -> new RegistrationAddressPresenter(
                new registration.address.RegistrationAddressViewModel(statusMapper(c),
                        new AddressRepositoryImpl(c.retrofit().create(AddressApi.class)), c.preferencesManager(),
                        new app.address.AutocompleteClient(new places.StandInPlacesClient(c.serverUrls().baseUrl))),
                c.exceptionMapper(), screen, c.featureFlags(), c.resourceProvider(), c.routerFactory());
    }

    public static void inject(AppComponent c, RegistrationBirthdayFragment fragment) {
        // The interactor gets UserProfileApi and a RegistrationRepository over the preferences
        // manager.
        fragment.presenterFactory = screen -> new app.registration.birthday.BirthdayPresenter(
                new app.registration.birthday.BirthdayInteractor(c.retrofit().create(UserProfileApi.class),
                        new registration.data.RegistrationRepository(c.preferencesManager())),
                c.exceptionMapper(), screen, c.routerFactory());
    }

    /** The identity documents go to the ID SDK's uploader, pointed at the app's own server. */
    public static void inject(AppComponent c, ObbeRioFragment fragment) {
        // The interactor ends up with two ApiUsersHolder instances (one direct, one inside
        // statusMapper) and a scheduler provider separate from the presenter's. Like the holders,
        // the uploader resolves UserAccountApi through a lambda.
        fragment.presenterFactory = screen -> new registration.finish.ObbeRioPresenter(
                new ObbeRioInteractor(new kyc.ApiUsersHolder(() -> c.retrofit().create(UserAccountApi.class), c.preferencesManager()),
                        c.authRepository(), statusMapper(c), c.kycStatusSource(),
                        new kyc.DocumentsUploader(new com.dalratix.idplus.upload.ImageUploader(c.context(), null, c.serverUrls().baseUrl),
                                () -> c.retrofit().create(UserAccountApi.class), c.preferencesManager()),
                        new DefaultSchedulerProvider(), c.featureFlags(), c.preferencesManager()),
                c.routerFactory(), c.resourceProvider(), screen, c.preferencesManager(), new DefaultSchedulerProvider(), c.exceptionMapper());
    }

    /** The user's two-step state: the OTP type in use, the phone, and the device's biometric unlock. */
    private static otp.OtpSetUpStateSource otpState(AppComponent c) {
        // Built on each call; biometric support is queried through BiometricManager on
        // c.context().
        return new otp.OtpSetUpStateSource(c.preferencesManager(), BiometricManager.from(c.context()), c.securityRepository(),
                c.profileRepository());
    }

    public static void inject(AppComponent c, ProfileSecurityFragment fragment) {
        // Built at injection time rather than through a factory, so the presenter exists before
        // the fragment asks for it.
        fragment.initialPresenter = new otpverification.VerificationCodePresenter(otpState(c), c.exceptionMapper(), c.routerFactory());
    }

    public static void inject(AppComponent c, TwoStepVerificationPromptFragment fragment) {
        // Also built at injection; the OTP service takes the profile and security repositories.
        fragment.initialPresenter = new app.otp.OtpPresenter(new otpservice.OtpService(c.profileRepository(), c.securityRepository()),
                c.exceptionMapper(), c.resourceProvider(), c.routerFactory());
    }

    public static void inject(AppComponent c, SetUpAuthenticatorFragment fragment) {
        // Only the router factory is injected, here and for the success screen below.
        fragment.routerFactory = c.routerFactory();
    }

    public static void inject(AppComponent c, AuthenticatorSetUpSuccessFragment fragment) {
        fragment.routerFactory = c.routerFactory();
    }

    public static void inject(AppComponent c, VerificationCodeFragment fragment) {
        // Each factory call gets a new keyboardState holder and scheduler provider; the router
        // factory and a login interactor are set as separate fields below.
        fragment.factory = screen -> new app.verification2.VerificationCodeViewModelFactory(screen, c.analytics(),
                new app.auth.state.AuthDependencies(c.securityRepository(), c.profileRepository()), c.preferencesManager(),
                c.exceptionMapper(), c.resourceProvider(), new DefaultSchedulerProvider(), keyboardState());
        fragment.routerFactory = c.routerFactory();
        fragment.loginInteractor = loginInteractor(c);
    }

    public static void inject(AppComponent c, ProfileSettingsFragment fragment) {
        // Built at injection; the preferences holder pairs the preferences manager with the auth
        // API.
        fragment.injectedPresenter = new app.account2.AccountPresenter(new app.prefs.PreferencesHolder(c.preferencesManager(), c.authApi()),
                c.exceptionMapper(), new DefaultSchedulerProvider(), c.featureFlags(), c.navigationDispatcher(), c.routerFactory());
    }
}
