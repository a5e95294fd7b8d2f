/*
 * Backs a verification-code page whose behaviour depends on which VerificationCodeScreen subclass
 * it was built for, such as Login, Confirm, Verify or ChangeEmail. The constructor sets the title,
 * resend availability and continue label: directly for Login, otherwise after an asynchronous
 * phone lookup. A Verify screen also sends its first OTP at once. Each network call runs on the IO
 * scheduler, delivers on the main scheduler, and toggles loadingState through the small
 * kind-switched consumer and action classes. Back handling, analytics and keyboard calls go to the
 * navigator, analytics and resizing-manager dependencies.
 */
package app.verification2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.TransferDataSourceImpl;
import app.analytics.AnalyticsEvent;
import app.auth.SchedulerProvider;
import app.auth.state.AuthDependencies;
import app.camera.support.ChartIconFactory;
import errors.ExceptionMapper;
import app.livedata.LiveEvent;
import app.mapping.CallbackHandler;
import app.navigation.Navigator;
import app.otp.OtpRequests;
import resources.ResourceProvider;
import app.rx.DisposerViewModel;
import app.ui.support.StateHolder;

import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorScreen;
import com.ralrotec.ui.security.code.VerificationCodeScreen;
import com.ralrotec.ui.security.code.domain.CodeHasExpiredException;

import io.reactivex.Single;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.EmptyList;


/**
 * Implements AnalyticsEvent and StateHolder by forwarding to the injected analytics and
 * keyboardResizingManager, so the page can use the model itself as either.
 */
public final class VerificationCodeViewModel extends DisposerViewModel implements AnalyticsEvent, StateHolder {
    public final VerificationCodeScreen screen;
    public final AuthDependencies interactor;
    public final PreferencesManager preferencesManager;
    public final ExceptionMapper errorProcessor;
    public final ResourceProvider resourceProvider;
    public final Navigator navigator;
    public final SchedulerProvider schedulerProvider;
    public final AnalyticsEvent analytics;
    public final StateHolder keyboardResizingManager;
    /**
     * Each observable comes as a pair: a writable field set by this class and its helper
     * consumers, and a LiveData-typed field holding the same object for the page to observe.
     */
    public final MutableLiveData<Boolean> loadingState;
    public final LiveData<Boolean> loading;
    public final LiveEvent<UserError> errorEvent;
    public final LiveData<UserError> error;
    public final LiveEvent<String> codeExpiredEvent;
    public final LiveData<String> codeExpiredMessage;
    public final LiveEvent<String> phoneTextEvent;
    public final LiveData<String> phoneText;
    public final MutableLiveData<String> titleState;
    public final LiveData<String> title;
    public final MutableLiveData<String> continueTextState;
    public final LiveData<String> continueText;
    public final MutableLiveData<Boolean> resendAvailableState;
    /**
     * keyboardHeight is assigned the same object as resendAvailableState, so it reports resend
     * availability.
     */
    public final LiveData<Boolean> keyboardHeight;
    public final LiveEvent warningEvent;
    public final LiveData warning;
    /**
     * Each dialog value is (action key, message string resource, button string resource), built by
     * onBackPressed.
     */
    public final LiveEvent<Triple<String, Integer, Integer>> warningDialogEvent;
    public final LiveData<Triple<String, Integer, Integer>> warningDialog;
    public final MutableLiveData<Boolean> submitEnabledState;
    public final LiveData<Boolean> submitEnabled;
    /**
     * Set once the back warning dialog has been posted; the next back press on a Confirm screen
     * skips the dialog and goes on.
     */
    public boolean backWarningShown;

    public VerificationCodeViewModel(VerificationCodeScreen screen, AuthDependencies interactor, PreferencesManager preferencesManager, ExceptionMapper errorProcessor, ResourceProvider resourceProvider, Navigator navigator, SchedulerProvider schedulerProvider, AnalyticsEvent analyticsEvent, StateHolder containerKeyboardResizingManager) {
        super(null, null);
        this.screen = screen;
        this.interactor = interactor;
        this.preferencesManager = preferencesManager;
        this.errorProcessor = errorProcessor;
        this.resourceProvider = resourceProvider;
        this.navigator = navigator;
        this.schedulerProvider = schedulerProvider;
        this.analytics = analyticsEvent;
        this.keyboardResizingManager = containerKeyboardResizingManager;
        MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
        this.loadingState = loadingData;
        this.loading = loadingData;
        LiveEvent<UserError> errorData = new LiveEvent<>();
        this.errorEvent = errorData;
        this.error = errorData;
        LiveEvent<String> codeExpiredData = new LiveEvent<>();
        this.codeExpiredEvent = codeExpiredData;
        this.codeExpiredMessage = codeExpiredData;
        LiveEvent<String> phoneTextData = new LiveEvent<>();
        this.phoneTextEvent = phoneTextData;
        this.phoneText = phoneTextData;
        MutableLiveData<String> titleData = new MutableLiveData<>();
        this.titleState = titleData;
        this.title = titleData;
        MutableLiveData<String> continueTextData = new MutableLiveData<>();
        this.continueTextState = continueTextData;
        this.continueText = continueTextData;
        MutableLiveData<Boolean> resendAvailableData = new MutableLiveData<>();
        this.resendAvailableState = resendAvailableData;
        this.keyboardHeight = resendAvailableData;
        LiveEvent warningData = new LiveEvent();
        this.warningEvent = warningData;
        this.warning = warningData;
        LiveEvent<Triple<String, Integer, Integer>> warningDialogData = new LiveEvent<>();
        this.warningDialogEvent = warningDialogData;
        this.warningDialog = warningDialogData;
        MutableLiveData<Boolean> submitEnabledData = new MutableLiveData<>();
        this.submitEnabledState = submitEnabledData;
        this.submitEnabled = submitEnabledData;
        // Login screens need no phone, so the title, disabled resend and continue label are set
        // synchronously.
        if (screen instanceof VerificationCodeScreen.Login) {
            this.titleState.setValue(resourceProvider.getString(R.string.enter_generic_verification_code));
            this.resendAvailableState.setValue(Boolean.FALSE);
            this.continueTextState.setValue(resourceProvider.getString(R.string.registration_continue));
        } else {
            // Other screens fetch the phone from the session store, cast to
            // TransferDataSourceImpl. StateConsumer kind 0 turns loading on at subscribe and
            // FlagResetRunnable turns it off at the end. The result goes to OtpTypeConsumer kind
            // 0, and errors go to ErrorConsumer kind 0.
            Single phoneSingle = ((TransferDataSourceImpl) interactor.sessionStore).getPhone()
                    .subscribeOn(schedulerProvider.getIoScheduler()).observeOn(schedulerProvider.getMainScheduler());
            StateConsumer stateConsumer = new StateConsumer(this, 0);
            SingleDoOnSubscribe wrapped = new SingleDoOnSubscribe<>(phoneSingle, stateConsumer);
            FlagResetRunnable flagResetRunnable = new FlagResetRunnable(this, 0);
            Disposable disposable = new SingleDoFinally<>(wrapped, flagResetRunnable).subscribe(new OtpTypeConsumer(this, 0), new ErrorConsumer(this, 0));
            addDisposable(disposable);
        }
        // This check is separate from the branch above, so a Verify screen starts both the phone
        // lookup and an OTP send. skipUpdate true keeps this first send from posting a phone
        // message.
        if (screen instanceof VerificationCodeScreen.Verify) {
            requestOtp(true, ((VerificationCodeScreen.Verify) screen).getFromType());
        }
    }

    /**
     * Shows the code-expired message while confirming a first set-up, otherwise a user error.
     */
    public final void handleError(Throwable error) {
        // All three conditions must hold. For example, an expired code on a Confirm screen that is
        // not a first set-up still falls through to the UserError path.
        VerificationCodeScreen verificationCodeScreen = screen;
        if ((verificationCodeScreen instanceof VerificationCodeScreen.Confirm) && (error instanceof CodeHasExpiredException)
                && ((VerificationCodeScreen.Confirm) verificationCodeScreen).getFirstSetUp()) {
            // The exception's own message text is shown, not one mapped by errorProcessor.
            this.codeExpiredEvent.setValue(((CodeHasExpiredException) error).getMessage());
            return;
        }
        this.errorEvent.setValue(this.errorProcessor.toUserError(ChartIconFactory.unwrap(error)));
    }

    /**
     * Requests an OTP of the given type; skipUpdate suppresses the phone message.
     */
    public final void requestOtp(boolean skipUpdate, OtpStatus.Type type) {
        AuthDependencies interactor = this.interactor;
        Single otpSingle = OtpRequests.sendCode(interactor.otpRepository, interactor.sessionStore, type, null)
                .subscribeOn(this.schedulerProvider.getIoScheduler()).observeOn(this.schedulerProvider.getMainScheduler());
        // LoadingDoneConsumer kind 1 turns loading on at subscribe. EmailVerifiedRunnable with
        // kind 2 takes its default branch, so it only turns loading off at the end; kind 0 would
        // instead finish an email change.
        LoadingDoneConsumer loadingDoneConsumer = new LoadingDoneConsumer(this, 1);
        SingleDoOnSubscribe wrapped = new SingleDoOnSubscribe<>(otpSingle, loadingDoneConsumer);
        EmailVerifiedRunnable emailVerifiedRunnable = new EmailVerifiedRunnable(this, 2);
        // Success goes to PhoneValueConsumer with the skip flag, and errors go to CallbackHandler
        // with kind 20.
        Disposable disposable = new SingleDoFinally<>(wrapped, emailVerifiedRunnable).subscribe(new PhoneValueConsumer(skipUpdate, this), new CallbackHandler(this, 20));
        addDisposable(disposable);
    }

    /**
     * Handles back navigation; on the confirm screen a 2FA warning dialog is shown once first.
     */
    public final void onBackPressed() {
        // The tap is logged before any branch, so every back press is recorded, even one that only
        // shows a dialog.
        this.analytics.logTap();
        VerificationCodeScreen verificationCodeScreen = this.screen;
        if (verificationCodeScreen instanceof VerificationCodeScreen.Confirm) {
            if (!this.backWarningShown) {
                VerificationCodeScreen.Confirm confirm = (VerificationCodeScreen.Confirm) verificationCodeScreen;
                OtpStatus.Type currentType = confirm.getCurrentType();
                OtpStatus.Type targetType = confirm.getType();
                // The (current type, target type) pair selects the dialog. For example, (null,
                // SMS) yields ACTION_CANCEL_2FA_FLOW with the cancel_setup button, while (SMS,
                // AUTHENTICATOR) keeps ACTION_GO_BACK with i_need_to_go_back.
                Pair pair = new Pair(currentType, targetType);
                OtpStatus.Type sms = OtpStatus.Type.SMS;
                Integer messageRes = null;
                String action = "ACTION_GO_BACK";
                int buttonRes = R.string.i_need_to_go_back;
                // Pair equality compares both components, so a null current type matches only the
                // pairs built with null.
                if (Objects.equals(pair, new Pair(null, sms))) {
                    action = "ACTION_CANCEL_2FA_FLOW";
                    messageRes = Integer.valueOf(R.string.warning_2fa_set_up_phone_from_nothing);
                    buttonRes = R.string.cancel_setup;
                } else {
                    OtpStatus.Type authenticator = OtpStatus.Type.AUTHENTICATOR;
                    if (Objects.equals(pair, new Pair(null, authenticator))) {
                        messageRes = Integer.valueOf(R.string.warning_2fa_set_up_authenticator_from_nothing);
                    } else {
                        if (Objects.equals(pair, new Pair(sms, authenticator))) {
                            messageRes = Integer.valueOf(R.string.warning_2fa_set_up_authenticator_from_sms);
                        } else if (Objects.equals(pair, new Pair(authenticator, sms))) {
                            action = "ACTION_CANCEL_2FA_FLOW";
                            messageRes = Integer.valueOf(R.string.warning_2fa_set_up_sms_from_authenticator);
                            buttonRes = R.string.cancel_setup;
                        } else if (Objects.equals(pair, new Pair(authenticator, authenticator))) {
                            messageRes = Integer.valueOf(R.string.warning_2fa_confirm_authenticator_from_authenticator);
                        } else {
                            // Any other pair, such as (SMS, SMS) or (null, null), leaves
                            // messageRes null and sets action to null. The check below then goes
                            // straight back without a dialog and without setting backWarningShown.
                            action = null;
                            buttonRes = R.string.cancel_setup;
                        }
                    }
                }
                // When a dialog is posted, this back press goes no further and the page stays
                // open. The next press reaches the code below, because backWarningShown is now
                // true.
                if (messageRes == null || action == null) {
                    this.navigator.goBack();
                    return;
                } else {
                    this.warningDialogEvent.setValue(new Triple<>(action, messageRes, buttonRes));
                    this.backWarningShown = true;
                    return;
                }
            }
            // On that later press, an authenticator Confirm screen reopens
            // SetUpAuthenticatorScreen from its stored values, replacing nulls with an empty list
            // or empty strings. It opens that screen without calling goBack, while other types
            // just go back.
            if (((VerificationCodeScreen.Confirm) verificationCodeScreen).getType() == OtpStatus.Type.AUTHENTICATOR) {
                Navigator navigator = this.navigator;
                VerificationCodeScreen.Confirm confirmScreen = (VerificationCodeScreen.Confirm) this.screen;
                List<String> recoveryCodes = confirmScreen.getRecoveryCodes();
                if (recoveryCodes == null) {
                    recoveryCodes = (List<String>) (List<?>) EmptyList.INSTANCE;
                }
                List<String> list = recoveryCodes;
                String otpAuthUrl = confirmScreen.getOtpAuthUrl();
                if (otpAuthUrl == null) {
                    otpAuthUrl = "";
                }
                String authUrl = otpAuthUrl;
                String otpSecretKey = confirmScreen.getOtpSecretKey();
                navigator.open(new SetUpAuthenticatorScreen(list, authUrl, otpSecretKey != null ? otpSecretKey : "", confirmScreen.getOperationId(), confirmScreen.getFirstSetUp(), confirmScreen.getCurrentType(), confirmScreen.getForcedSetUp()));
                return;
            }
            this.navigator.goBack();
            return;
        }
        // A Verify screen calls goBack twice, where every other screen calls it once.
        if (verificationCodeScreen instanceof VerificationCodeScreen.Verify) {
            this.navigator.goBack();
            this.navigator.goBack();
            return;
        }
        this.navigator.goBack();
    }

    @Override
    public void logProperties(Map<String, String> properties) {
        this.analytics.logProperties(properties);
    }

    @Override
    public void logPropertiesAt(int placeId, Map<String, String> properties) {
        this.analytics.logPropertiesAt(placeId, properties);
    }

    /**
     * getFilter, setPage and getPageLiveData forward to keyboardResizingManager, while the logging
     * methods forward to analytics.
     */
    @Override
    public kotlin.jvm.functions.Function3<Boolean, Integer, Integer, kotlin.Unit> getFilter() {
        return this.keyboardResizingManager.getFilter();
    }

    /** The page was shown: its analytics event is logged. */
    public final void logEvent() {
        this.analytics.logProperties(null);
    }

    /** The keyboard callback the page's container reports to (the resizing manager's). */
    public final kotlin.jvm.functions.Function3<Boolean, Integer, Integer, kotlin.Unit> getKeyboardVisibilityListener() {
        return getFilter();
    }

    @Override
    public void setPage(int placeId) {
        this.keyboardResizingManager.setPage(placeId);
    }

    @Override
    public void logTap() {
        this.analytics.logTap();
    }

    @Override
    public LiveData<Integer> getPageLiveData() {
        return this.keyboardResizingManager.getPageLiveData();
    }
}
