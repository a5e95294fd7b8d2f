/*
 * Runs the registration-finish screen. On first attach it picks a starting stream of verification
 * states from how the screen was opened and hands that stream to the interactor. On each attach it
 * follows the interactor's state relay. Email verification, resending the verification email and
 * the document upload each run as one Rx chain and report back through handler objects built with
 * this presenter and a kind number. pendingResult and verifyStatus carry results into
 * proceedAfterVerification, which either closes the flow or opens the main screen.
 */
package registration.finish;

import io.reactivex.internal.functions.Functions;

import app.funds.confirm2.ActionRunnable;

import app.auth.SchedulerProvider;


import errors.ExceptionMapper;

import app.inappmessaging.ActionConsumer;
import app.inappmessaging.CaseConsumer;
import app.inappmessaging.ResultConsumer;

import app.mapping.CallbackHandler;
import app.mapping.StateMapper;
import app.mapping.StatusFilter;

import app.navigation.Navigator;
import app.navigation.RouterFactory;

import resources.ResourceProvider;

import app.transfer.amount.ActionDispatcher;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.VerifyEmailResponseStatus;
import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.ui.MainScreen;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.registration.finish.ObbeRioScreen;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.registration.finish.domain.UploadOnSubscribe;
import com.ralrotec.ui.utils.DocumentType;
import com.dalratix.idplus.model.ScanResult;
import com.dalratix.idplus.model.SelfieScanResult;

import io.reactivex.Observable;

import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.mixed.CompletableAndThenObservable;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

import kotlin.NoWhenBranchMatchedException;

import kyc.DocumentsUploader;
import kyc.ObbeRioConsumer;

import lorlatia.SwitchingFunction;

import transfer.details2.ClickRunnable;

import verification.ui.VerificationState;

public final class ObbeRioPresenter extends BasePresenter<ObbeRioView> {
    public boolean busy;
    /**
     * Guards the one-time use of an Event screen's status, and this class never resets it.
     */
    public boolean eventHandled;
    public final ObbeRioInteractor interactor;
    /**
     * Null until an upload fails, when ErrorConsumer's non-zero kind sets it to ResubmitDocuments.
     * A non-null value lets proceedAfterVerification act on a Verify screen even when the email is
     * not confirmed.
     */
    public VerificationState pendingResult;
    public final PreferencesManager preferences;
    public final ExceptionMapper errorProcessor;
    public final ResourceProvider resourceProvider;
    public final ObbeRioScreen screen;
    public final SchedulerProvider schedulers;
    /**
     * When null, proceedAfterVerification writes no dialog flag to preferences.
     */
    public VerifyEmailResponseStatus verifyStatus;

    public interface Factory {
        ObbeRioPresenter create(ObbeRioScreen obbeRioScreen);
    }

    public ObbeRioPresenter(ObbeRioInteractor obbeRioInteractor, RouterFactory routerFactory, ResourceProvider resourceProvider, ObbeRioScreen obbeRioScreen, PreferencesManager preferencesManager, SchedulerProvider schedulerProvider, ExceptionMapper errorProcessor) {
        // the mask 2 leaves the second argument at its default
        super(routerFactory, null, 2);
        this.interactor = obbeRioInteractor;
        this.resourceProvider = resourceProvider;
        this.screen = obbeRioScreen;
        this.preferences = preferencesManager;
        this.schedulers = schedulerProvider;
        this.errorProcessor = errorProcessor;
    }

    @Override
    public void c(ObbeRioView obbeRioView) {
        super.c(obbeRioView);
        // Subscribed again on every attach and handed to trackDisposable. The relay is read on
        // identityRepository's io scheduler and delivered on its main scheduler.
        trackDisposable(this.interactor.getStateRelay().subscribeOn(this.interactor.identityRepository.getIoScheduler()).observeOn(this.interactor.identityRepository.getMainScheduler()).subscribe(new SwitchingConsumer(this, 19), new ResultConsumer(this, 21), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public void onFirstViewAttach() {
        String status;
        ObbeRioScreen obbeRioScreen = this.screen;
        // An Event status is used only once. A later call falls back to observing state with
        // false.
        if ((obbeRioScreen instanceof ObbeRioScreen.Event) && !this.eventHandled) {
            this.eventHandled = true;
            status = ((ObbeRioScreen.Event) obbeRioScreen).getStatus();
        } else if (obbeRioScreen instanceof ObbeRioScreen.Verify) {
            status = "NEEDS_VERIFIED";
        } else {
            status = null;
        }
        final ObbeRioInteractor obbeRioInteractor = this.interactor;
        // Pick the first state from the status the screen was opened with
        Observable states;
        // Example: a Verify screen gives NEEDS_VERIFIED, so the stream is a single VerifyingEmail
        // item and verifyEmail runs below with the screen's token. An Auto screen gives null and
        // observes state with false.
        if (status == null) {
            states = obbeRioInteractor.observeState(false);
        } else {
            switch (status) {
                case "NEEDS_VERIFIED":
                    states = new ObservableJust<>(VerificationState.VerifyingEmail.INSTANCE);
                    break;
                case "EXPIRED":
                    states = new ObservableJust<>(new VerificationState.EmailExpired());
                    break;
                case "VERIFIED":
                case "ALREADYVERIFIED":
                    // The registration data is reloaded first, with its value dropped and a load
                    // error turned into completion, so observeState(true) is subscribed whether or
                    // not the load succeeds.
                    states = new CompletableAndThenObservable<>(obbeRioInteractor.registrationDataSource.load().ignoreElement().onErrorComplete(), obbeRioInteractor.observeState(true));
                    break;
                // Any unrecognised status string from an Event screen ends up the same as a null
                // status.
                default:
                    states = obbeRioInteractor.observeState(false);
                    break;
            }
        }
        // The subscription joins the interactor's disposables, not the presenter's. With
        // Functions.ON_ERROR_MISSING, an error from this stream is not handled here and goes to
        // RxJava's global error handler.
        obbeRioInteractor.addDisposable(states.filter(StatusFilter.alwaysTrue).subscribe(new ObbeRioConsumer(obbeRioInteractor, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        ObbeRioScreen obbeRioScreen2 = this.screen;
        // The token request starts only after the state subscription exists, so the VerifyingEmail
        // item has already been emitted.
        if (obbeRioScreen2 instanceof ObbeRioScreen.Verify) {
            verifyEmail(((ObbeRioScreen.Verify) obbeRioScreen2).getToken());
        }
    }

    /**
     * Example: a Verify screen opened by deeplink with emailConfirmed true gets closeFlow false,
     * so MainScreen is opened. The same screen opened without a deeplink finishes the router
     * instead.
     */
    public final void proceedAfterVerification(boolean emailConfirmed) {
        ObbeRioScreen obbeRioScreen = this.screen;
        PreferenceValue.Unsecure unsecure = null;
        if (!(obbeRioScreen instanceof ObbeRioScreen.Verify) || emailConfirmed || this.pendingResult != null) {
            boolean closeFlow = true;
            if (obbeRioScreen instanceof ObbeRioScreen.Event) {
                closeFlow = true;
            } else if (obbeRioScreen instanceof ObbeRioScreen.Auto) {
                // An Auto screen that is not forced to this step goes to the main screen rather
                // than finishing.
                closeFlow = ((ObbeRioScreen.Auto) obbeRioScreen).getForcedToStep();
            } else if (obbeRioScreen instanceof ObbeRioScreen.Verify) {
                if (((ObbeRioScreen.Verify) obbeRioScreen).getWasDeeplink()) {
                    closeFlow = false;
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
            VerifyEmailResponseStatus verifyEmailResponseStatus = this.verifyStatus;
            if ((verifyEmailResponseStatus != null) && emailConfirmed) {
                // Any status other than ALREADY_VERIFIED selects the email-verified dialog flag.
                if (verifyEmailResponseStatus == VerifyEmailResponseStatus.ALREADY_VERIFIED) {
                    unsecure = PreferenceValue.Unsecure.ShouldShowEmailAlreadyVerifiedDialog.INSTANCE;
                } else {
                    unsecure = PreferenceValue.Unsecure.ShouldShowEmailVerifiedDialog.INSTANCE;
                }
                this.preferences.put(Boolean.TRUE, unsecure);
            }
            if (closeFlow) {
                Navigator navigator = this.router;
                // Without a router, neither finish nor navigation happens.
                if (navigator != null) {
                    navigator.finish();
                    return;
                }
                return;
            }
            Navigator navigator2 = this.router;
            if (navigator2 != null) {
                navigator2.navigateTo(new MainScreen(null, null, true, false), true, null);
            }
        }
    }

    public final void checkVerificationStatus() {
        // Requests a verification email from the API users and observes the result on the Android
        // main thread. ActionRunnable kind 2 runs in doFinally after success, error or disposal,
        // the same finally step that verifyIdentity uses.
        removeDisposable(this.interactor.registrationDataSource.getApiUsers().sendVerificationEmail().observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ActionConsumer(this, 21)).doFinally(new ActionRunnable(this, 2)).subscribe(new ClickRunnable(this, 6), new CaseConsumer(this, 19)));
    }

    public final void verifyIdentity(DocumentType documentType, SelfieScanResult selfieScanResult, ScanResult scanResult) {
        ObbeRioInteractor obbeRioInteractor = this.interactor;
        // Uploads the scans through UploadOnSubscribe using documentRepository, cast to
        // DocumentsUploader, which throws ClassCastException for any other type. The interactor's
        // hooks run on subscribe and on success, SwitchingFunction flat-maps the result, and the
        // value is then dropped to plain completion. An error reaches ErrorConsumer kind 1, which
        // asks for the documents again.
        removeDisposable(new CompletableDoFinally(new CompletableFromSingle<>(new SingleFlatMap<>(new SingleDoOnSuccess<>(new SingleDoOnSubscribe<>(new SingleCreate<>(new UploadOnSubscribe(documentType, (DocumentsUploader) obbeRioInteractor.documentRepository, scanResult, selfieScanResult)), new ResultConsumer(obbeRioInteractor, 20)), new ObbeRioConsumer(obbeRioInteractor, 1)), new SwitchingFunction(obbeRioInteractor, 2))).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ActionDispatcher(this, 14)), new ActionRunnable(this, 2)).subscribe(Functions.EMPTY_ACTION, new ErrorConsumer(this, 1)));
    }

    public final void verifyEmail(String token) {
        ObbeRioInteractor obbeRioInteractor = this.interactor;
        // Maps the auth response with StateMapper.verifyEmailMapper, runs on the io scheduler and
        // delivers on the main one. A failure goes to ErrorConsumer kind 0, which converts it into
        // a user error and shows it.
        removeDisposable(new SingleMap<>(obbeRioInteractor.authRepository.verifyEmail(token), StateMapper.verifyEmailMapper).subscribeOn(this.schedulers.getIoScheduler()).observeOn(this.schedulers.getMainScheduler()).subscribe(new CallbackHandler(this, 17), new ErrorConsumer(this, 0)));
    }
}
