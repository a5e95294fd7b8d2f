/*
 * Holds the change-email screen's state as LiveData pairs: a mutable holder written by this class
 * and by helpers in the package, and an alias of the same object typed as LiveData for the UI.
 * Email and password validation results are small state hierarchies whose invalid cases carry a
 * string resource id that observers turn into field messages. navigateToVerification is the exit
 * point: it packages the new email, password, phone and code type into a verification screen and
 * posts it on navigation. OtpStatusConsumer reaches into the repository, schedulers, error mapper,
 * and the loading and error holders directly.
 */
package email.change;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.registration.change.ChangeEmailScreen;
import com.ralrotec.ui.security.code.VerificationCodeScreen;

import app.analytics.AnalyticsModule2;
import app.auth.SchedulerProvider;
import app.ui.support.Event;
import app.ui.support.PasswordValidator;
import errors.ExceptionMapper;
import otp.OtpSetUpStateSource;
import security.SecurityRepository;
import io.reactivex.disposables.CompositeDisposable;

public final class ChangeEmailViewModel extends ViewModel {
    /**
     * Screen arguments; only the registration-flow flag is read, and it is passed on to the
     * verification screen.
     */
    public final ChangeEmailScreen screen;
    public final SecurityRepository securityRepository;
    public final OtpSetUpStateSource profileSecurityInteractor;
    public final PreferencesManager preferencesManager;
    /**
     * Maps application exceptions to UserError values, which OtpStatusConsumer posts on error.
     */
    public final ExceptionMapper errorProcessor;
    /**
     * Supplies the background and main schedulers used by OtpStatusConsumer's token request.
     */
    public final SchedulerProvider schedulerProvider;
    public final AnalyticsModule2 analyticsModule;
    public final PasswordValidator authValidator;
    public final MutableLiveData<ChangeEmailViewModel.EmailValidationState> mutableEmailState;

    public final LiveData<ChangeEmailViewModel.EmailValidationState> emailState;
    public final MutableLiveData<ChangeEmailViewModel.PasswordValidationState> mutablePasswordState;

    public final LiveData<ChangeEmailViewModel.PasswordValidationState> passwordState;
    /**
     * True while an OTP token request is running; OtpStatusConsumer sets it on subscribe and
     * clears it when the request ends.
     */
    public final MutableLiveData<Boolean> mutableLoading;

    public final LiveData<Boolean> loading;
    /**
     * Each error is posted as a new Event wrapper rather than a bare UserError.
     */
    public final MutableLiveData<Event<UserError>> mutableError;

    public final LiveData<Event<UserError>> error;
    public final MutableLiveData<Event<Screen>> mutableNavigation;

    public final LiveData<Event<Screen>> navigation;
    public final CompositeDisposable disposables;


    public ChangeEmailViewModel(final ChangeEmailScreen screen,
                                final SecurityRepository securityRepository,
                                final OtpSetUpStateSource profileSecurityInteractor,
                                final PreferencesManager preferencesManager,
                                final ExceptionMapper errorProcessor,
                                final SchedulerProvider schedulerProvider,
                                final AnalyticsModule2 analyticsModule,
                                final PasswordValidator authValidator) {
        super();
        this.screen = screen;
        this.securityRepository = securityRepository;
        this.profileSecurityInteractor = profileSecurityInteractor;
        this.preferencesManager = preferencesManager;
        this.errorProcessor = errorProcessor;
        this.schedulerProvider = schedulerProvider;
        this.analyticsModule = analyticsModule;
        this.authValidator = authValidator;
        this.mutableEmailState = new MutableLiveData<>();
        // The same object as the mutable holder, typed as LiveData so observers cannot call
        // setValue through it.
        this.emailState = (LiveData<ChangeEmailViewModel.EmailValidationState>) this.mutableEmailState;
        this.mutablePasswordState = new MutableLiveData<>();
        this.passwordState = (LiveData<ChangeEmailViewModel.PasswordValidationState>) this.mutablePasswordState;
        this.mutableLoading = new MutableLiveData<>();
        this.loading = (LiveData<Boolean>) this.mutableLoading;
        this.mutableError = new MutableLiveData<>();
        this.error = (LiveData<Event<UserError>>) this.mutableError;
        this.mutableNavigation = new MutableLiveData<>();
        this.navigation = (LiveData<Event<Screen>>) this.mutableNavigation;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Opens the verification screen for the email change; a missing code type defaults to SMS.
     */
    public final void navigateToVerification(final String newEmail, final String password, final Phone phone,
                                             final OtpStatus.Type otpType) {
        // A null type falls back to SMS, so a state with no code type still opens SMS
        // verification.
        OtpStatus.Type type = otpType == null ? OtpStatus.Type.SMS : otpType;
        boolean registrationFlow = screen.isRegistrationFlow();
        VerificationCodeScreen.ChangeEmail email =
                new VerificationCodeScreen.ChangeEmail(type, phone, newEmail, password, registrationFlow);
        // LiveData.setValue must run on the main thread, so callers such as OtpStatusConsumer
        // observe on the main scheduler before reaching here.
        mutableNavigation.setValue(new Event<>(email));
    }

    /**
     * A state is either the ValidEmail singleton or an InvalidEmail subtype that carries the
     * message to show.
     */
    public abstract static class EmailValidationState {
        public EmailValidationState() {}

        public static final class ValidEmail extends ChangeEmailViewModel.EmailValidationState {
            public static final ChangeEmailViewModel.EmailValidationState.ValidEmail INSTANCE =
                    new ChangeEmailViewModel.EmailValidationState.ValidEmail();
        }

        /**
         * A null argument means the message takes no format argument; ChangeEmailObserver then
         * uses the plain string.
         */
        public static abstract class InvalidEmail extends ChangeEmailViewModel.EmailValidationState {
            public final int messageResId;
            public final String argument;

            public InvalidEmail(final int messageResId, final String argument) {
                this.messageResId = messageResId;
                this.argument = argument;
            }
        }

        /**
         * Shared singleton, since this state carries no per-call data.
         */
        public static final class InvalidEmailFormat extends ChangeEmailViewModel.EmailValidationState.InvalidEmail {
            public static final ChangeEmailViewModel.EmailValidationState.InvalidEmailFormat INSTANCE =
                    new ChangeEmailViewModel.EmailValidationState.InvalidEmailFormat();

            public InvalidEmailFormat() {
                super(R.string.auth_invalid_email_format, null);
            }
        }

        public static final class MissingEmail extends ChangeEmailViewModel.EmailValidationState.InvalidEmail {
            public static final ChangeEmailViewModel.EmailValidationState.MissingEmail INSTANCE =
                    new ChangeEmailViewModel.EmailValidationState.MissingEmail();

            public MissingEmail() {
                super(R.string.auth_invalid_email_missing, null);
            }
        }

        /**
         * Not a singleton: each instance carries the duplicated email as its message's format
         * argument.
         */
        public static final class DuplicateEmail extends ChangeEmailViewModel.EmailValidationState.InvalidEmail {
            public DuplicateEmail(final String userEmail) {
                super(R.string.change_email_duplicate, userEmail);
            }
        }
    }

    /**
     * Password counterpart; InvalidPassword carries only a resource id and no format argument.
     */
    public abstract static class PasswordValidationState {
        public PasswordValidationState() {}

        public static final class ValidPassword extends ChangeEmailViewModel.PasswordValidationState {
            public static final ChangeEmailViewModel.PasswordValidationState.ValidPassword
                                                                        INSTANCE =
                    new ChangeEmailViewModel.PasswordValidationState.ValidPassword();
        }

        public static abstract class InvalidPassword extends ChangeEmailViewModel.PasswordValidationState {
            public final int messageResId;

            public InvalidPassword(final int messageResId) {
                this.messageResId = messageResId;
            }
        }

        public static final class MissingPassword extends ChangeEmailViewModel.PasswordValidationState.InvalidPassword {
            public static final ChangeEmailViewModel.PasswordValidationState.MissingPassword INSTANCE =
                    new ChangeEmailViewModel.PasswordValidationState.MissingPassword();

            public MissingPassword() {
                super(R.string.auth_invalid_password_missing);
            }
        }
    }
}
