/*
 * Keeps a current registration state in step with the view model's status stream and exposes it as
 * a display status flow, a loading flow and a one-shot action flow. Each user action branches on
 * that current state to navigate, log analytics, open links, or emit an event. Email resends and
 * document uploads run on the io scheduler, raise the loading flag while in flight, and send any
 * failure through the error mapper as a shown error. Disposer calls are forwarded to the injected
 * disposer, which also owns the status subscription and the view model.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel.registration;

import actions.PortfolioAction;

import app.analytics.AnalyticsModule2;

import android.os.Build;

import com.ralrotec.R;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.rx.Disposer;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.base.model.TransferDirection;
import com.ralrotec.ui.funds.funding.FundsScreen;
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyScreen;
import com.ralrotec.ui.registration.address.RegistrationAddressScreen;
import com.ralrotec.ui.registration.email.RegistrationEmailScreen;
import com.ralrotec.ui.registration.finish.domain.UploadOnSubscribe;
import com.ralrotec.ui.utils.DocumentType;
import com.dalratix.idplus.model.ScanResult;
import com.dalratix.idplus.model.SelfieScanResult;




import errors.ExceptionMapper;


import app.featureflag.FeatureFlagProvider;


import io.reactivex.Flowable;
import io.reactivex.Observable;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kyc.DocumentsUploader;
import kyc.KycStatusSource;
import kyc.RegistrationState;


import app.navigation.NavigationDispatcher;
import app.navigation.NavigationEvent;

import app.portfolio.PortfolioViewModel2;

import app.registrationstatus.RegistrationStatus;


import resources.ResourceProvider;

import result.Result2;

import app.auth.SchedulerProvider;


import app.ui.AppUtils;


import app.kyc.IdVerificationView;

public final class RegistrationControllerImpl implements IdVerificationView, Disposer {
    /**
     * No replay and no buffer with SUSPEND, so an emission waits for every active collector and is
     * dropped when none is collecting; exposed through scanResults.
     */
    public final MutableSharedFlow<PortfolioAction> events;
    public final Disposer disposer;
    /**
     * Last state handed to updateState, or UnusedState before any status arrives; every action
     * method branches on it.
     */
    public RegistrationState currentState;
    public final AnalyticsModule2 analytics;
    public final ExceptionMapper errorMapper;
    public final FeatureFlagProvider flowConfig;
    /**
     * True while an email resend or document upload is running; exposed through isScanning.
     */
    public final MutableStateFlow<Boolean> loading;
    public final NavigationDispatcher navigator;
    public final ResourceProvider resources;
    public final CoroutineScope scope;
    public final KycStatusSource userSession;
    public final PortfolioViewModel2 viewModel;
    /**
     * Display form of currentState, exposed through documentResults and rebuilt on every
     * updateState call.
     */
    public final MutableStateFlow<RegistrationStatus> uiState;
    /**
     * Source of the io and main schedulers used by the email resend and upload requests.
     */
    public final SchedulerProvider tracker;
    public final DocumentsUploader documentsUploader;

    public RegistrationControllerImpl(PortfolioViewModel2 portfolioViewModel2, Disposer disposer, ResourceProvider resourceProvider, SchedulerProvider dispatcherProvider, NavigationDispatcher navigationDispatcher, AnalyticsModule2 analytics, ExceptionMapper errorMapper, KycStatusSource userSession, FeatureFlagProvider flowConfig, CoroutineScope scope, DocumentsUploader documentsUploader) {
        this.viewModel = portfolioViewModel2;
        this.disposer = disposer;
        this.resources = resourceProvider;
        this.tracker = dispatcherProvider;
        this.navigator = navigationDispatcher;
        this.analytics = analytics;
        this.errorMapper = errorMapper;
        this.userSession = userSession;
        this.flowConfig = flowConfig;
        this.scope = scope;
        this.documentsUploader = documentsUploader;
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        RegistrationState.UnusedState initialState = RegistrationState.UnusedState.INSTANCE;
        // Seeded from UnusedState so collectors see a value before the first status is delivered.
        this.uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(AppUtils.toRegistrationStatus(initialState, resourceProvider, flowConfig));
        this.loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.currentState = initialState;
        // Status updates reach updateState on the main thread; the subscription belongs to the
        // disposer, so dispose stops it.
        disposer.addDisposable(portfolioViewModel2.statusState.observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateState, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // The view model is disposed together with the controller's own subscriptions.
        disposer.addDisposable(portfolioViewModel2);
    }

    /**
     * Converts any throwable into an application exception, maps that to a user error and emits it
     * as a show-error event.
     */
    public static void handleError(RegistrationControllerImpl controller, Throwable throwable) {
        UserError error = controller.errorMapper.toUserError(util.ExceptionsKt.toApplicationException(throwable));
        RegistrationEventsKt.launchShowError(controller, error);
    }

    public final void openProfileHelp() {
        this.navigator.navigate(new NavigationEvent.OpenUrl(this.resources.getString(R.string.profile_help_url)));
    }

    public static void notifyEmailResent(RegistrationControllerImpl controller) {
        RegistrationEventsKt.launchEmailResent(controller);
    }

    @Override  // com.ralrotec.rx.Disposer
    public void addDisposable(Disposable disposable) {
        this.disposer.addDisposable(disposable);
    }

    @Override
    public void dismissError() {
        // Reloads the verification status unless a KYC status exists and is APPROVED; a null
        // status counts as not approved.
        if (this.userSession.getKycStatus() == null || this.userSession.getKycStatus().getAccountVerificationStatus() != com.ralrotec.data.network.data.AccountVerificationStatus.APPROVED) {
            this.viewModel.loadVerificationStatus();
        }
    }

    @Override  // com.ralrotec.rx.Disposer
    public void dispose() {
        this.disposer.dispose();
    }

    @Override  // com.ralrotec.rx.Disposer
    public <T> void subscribeAsync(Flowable<Result2<T>> source, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, Scheduler scheduler) {
        this.disposer.subscribeAsync(source, onStart, onStop, onData, onComplete, onError, scheduler);
    }

    @Override  // com.ralrotec.rx.Disposer
    public void removeDisposable(Disposable disposable) {
        this.disposer.removeDisposable(disposable);
    }

    @Override  // com.ralrotec.rx.Disposer
    public <T> void subscribeWithCallbacks(Observable<Result2<T>> source, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, Scheduler scheduler) {
        this.disposer.subscribeWithCallbacks(source, onStart, onStop, onData, onComplete, onError, scheduler);
    }

    @Override
    public SharedFlow<PortfolioAction> scanResults() {
        return this.events;
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow<Boolean> isScanning() {
        return this.loading;
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow<RegistrationStatus> documentResults() {
        return this.uiState;
    }

    @Override
    public void navigateBack() {
        // Document states go back, Unused logs the receive tap and opens deposit currency
        // selection, and every other state leaves the call without effect.
        RegistrationState registrationState = this.currentState;
        if (registrationState instanceof RegistrationState.PendingDocuments
                || registrationState instanceof RegistrationState.IdCheckRequested
                || registrationState instanceof RegistrationState.ResubmitDocuments) {
            this.navigator.navigate(NavigationEvent.Back.INSTANCE);
        } else if (registrationState instanceof RegistrationState.Unused) {
            this.analytics.logEvent(R.string.portfolio_tapped_receive_crypto, R.string.portfolio_page_title, null, null);
            this.navigator.navigate(new NavigationEvent.ScreenNavigation(new SelectTransferCurrencyScreen(TransferDirection.DEPOSIT), false, 2));
        }
    }

    @Override
    public void onCancel() {
        // Each state maps to one action; the states listed in the last check do nothing, and a
        // state outside every branch throws NoWhenBranchMatchedException.
        RegistrationState registrationState = this.currentState;
        if (registrationState instanceof RegistrationState.NotComplete) {
            this.navigator.navigate(new NavigationEvent.ScreenNavigation(RegistrationScreen.INSTANCE, false, 2));
        } else if (registrationState instanceof RegistrationState.EmailNotConfirmed) {
            RegistrationEventsKt.launchOpenEmailApp(this);
        } else if (registrationState instanceof RegistrationState.ResubmitDocuments
                || registrationState instanceof RegistrationState.IdCheckRequested
                || registrationState instanceof RegistrationState.PendingDocuments) {
            // Above API 26 (Android O) the in-app scanner opens for a license; on 26 and below the
            // upload page opens outside the app instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                DocumentType documentType = DocumentType.LICENSE;
                RegistrationEventsKt.launchOpenScanner(this, documentType);
            } else {
                String link = this.resources.getString(R.string.upload_documents_url);
                RegistrationEventsKt.launchOpenLinkOutsideApp(this, link);
            }
        } else if (registrationState instanceof RegistrationState.Verifying) {
            this.openProfileHelp();
        } else if (registrationState instanceof RegistrationState.Unused) {
            this.analytics.logEvent(R.string.portfolio_tapped_deposit_cash, R.string.portfolio_page_title, null, null);
            // Opens the funds screen for a deposit in the default currency context, with empty
            // strings and null for the remaining arguments.
            this.navigator.navigate(new NavigationEvent.ScreenNavigation(new FundsScreen(TransferDirection.DEPOSIT, com.ralrotec.ui.currency.main.CurrencyContext.DEFAULT, "", "", null), false, 2));
        } else if (registrationState instanceof RegistrationState.ResubmitAddress) {
            // The state's message is carried into the address resubmission flow.
            this.navigator.navigate(new NavigationEvent.Flow(new RegistrationEmailScreen.Event(new RegistrationAddressScreen.Resubmit(((RegistrationState.ResubmitAddress) registrationState).message, true)), false));
        } else if (registrationState instanceof RegistrationState.AccountOpeningNotEntitled) {
            this.navigator.navigate(new NavigationEvent.Flow(new RegistrationEmailScreen.Event(new RegistrationAddressScreen.Submit(true, false)), false));
        } else if (registrationState instanceof RegistrationState.ErrorState) {
            this.openProfileHelp();
        } else if (!(registrationState instanceof RegistrationState.UnusedState
                || registrationState instanceof RegistrationState.Rejected
                || registrationState instanceof RegistrationState.NeedsManualReview
                || registrationState instanceof RegistrationState.ProcessingDocuments
                || registrationState instanceof RegistrationState.UnderReview)) {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void close() {
        // Goes through updateState so currentState and uiState both switch to resubmit documents.
        this.updateState(RegistrationState.ResubmitDocuments.INSTANCE);
    }

    @Override
    public void retryScan() {
        // Only the email-not-confirmed state resends the verification email; any other state
        // ignores the call.
        if (this.currentState instanceof RegistrationState.EmailNotConfirmed) {
            // Success emits the email-resent event, and failure goes through handleError.
            addDisposable(this.documentsUploader.apiUsersProvider.get().sendVerificationEmail()
                    .subscribeOn(this.tracker.getIoScheduler())
                    .observeOn(this.tracker.getMainScheduler())
                    .doOnSubscribe(subscription -> this.loading.setValue(Boolean.TRUE))
                    .doFinally(() -> this.loading.setValue(Boolean.FALSE))
                    .subscribe(() -> notifyEmailResent(this), error -> handleError(this, error)));
        }
    }

    @Override
    public void startScan() {
        // Only PendingDocuments reacts, by opening the profile help page.
        if (this.currentState instanceof RegistrationState.PendingDocuments) {
            this.openProfileHelp();
        }
    }

    @Override
    public void submitScan(DocumentType documentType, SelfieScanResult selfie, ScanResult documentScan) {
        PortfolioViewModel2 portfolioViewModel = this.viewModel;
        DocumentsUploader uploader = this.documentsUploader;
        // The upload source builds an upload result from the document and selfie scans for the
        // given document type when subscribed.
        UploadOnSubscribe source = new UploadOnSubscribe(documentType, uploader, documentScan, selfie);
        SingleCreate<com.dalratix.idplus.model.UploadResult> create = new SingleCreate<>(source);
        // uploadDocuments turns the upload result into a KYC status, which ignoreElement then
        // discards so only completion or failure is kept.
        SingleFlatMap<com.dalratix.idplus.model.UploadResult, com.ralrotec.data.network.data.KycStatus> flatMap = new SingleFlatMap<>(create, uploader::uploadDocuments);
        // Work runs on the io scheduler and results arrive on the main scheduler; loading is
        // raised as soon as the chain is subscribed.
        Completable submission = flatMap.ignoreElement().subscribeOn(this.tracker.getIoScheduler()).observeOn(this.tracker.getMainScheduler()).doOnSubscribe(subscription -> this.loading.setValue(Boolean.TRUE));
        // The finally step clears loading on every outcome; completion reloads the verification
        // status and an error goes through handleError.
        Disposable disposable = new CompletableDoFinally(submission, () -> this.loading.setValue(Boolean.FALSE)).subscribe(portfolioViewModel::loadVerificationStatus, error -> handleError(this, error));
        // Added straight to the injected disposer, the same place addDisposable forwards to.
        this.disposer.addDisposable(disposable);
    }

    public final void updateState(RegistrationState registrationState) {
        // Assigned first and then replaced below when the email state is already approved.
        this.currentState = registrationState;
        // A confirmed email resets the card to the initial state
        if (registrationState instanceof RegistrationState.EmailNotConfirmed && ((RegistrationState.EmailNotConfirmed) registrationState).isApproved) {
            RegistrationState.UnusedState initialState = RegistrationState.UnusedState.INSTANCE;
            this.currentState = initialState;
            // Example: EmailNotConfirmed with isApproved true leaves both currentState and uiState
            // as UnusedState, so a later onCancel falls into the do-nothing branch.
            this.uiState.setValue(AppUtils.toRegistrationStatus(initialState, this.resources, this.flowConfig));
        } else {
            this.uiState.setValue(AppUtils.toRegistrationStatus(registrationState, this.resources, this.flowConfig));
        }
    }
}
