/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind, and the interface method that is called casts the target to the type it
 * expects; accept, attachCompleter and run also pick their body by kind. accept serves Rx
 * consumers: it shows loading on subscription, turns errors into view messages, feeds relays and
 * persists KYC status. attachCompleter stores a future completer into a camera object under that
 * object's lock. onActivityResult submits a finished document scan, and then applies a fetched
 * remote-config result. The kind and target must agree, or the cast throws ClassCastException when
 * the callback fires.
 */
package app.camera.support;

import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.shared.SharedHelpers;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.AccountVerificationStatus;
import com.ralrotec.data.network.data.EmailStatus;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.PhoneResponse;
import com.ralrotec.data.network.data.PhoneStatus;
import com.ralrotec.data.network.data.PortfolioSummary;
import com.ralrotec.data.network.data.RequiredData;
import com.ralrotec.ui.history.debit.paging.DebitCardTransactionsDataSource;
import com.ralrotec.ui.portfolio.ui.PortfolioFragment;
import com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel;
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl;
import com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter;
import com.ralrotec.ui.utils.DocumentType;
import com.pelleza.internal.a9_2;
import com.pelleza.internal.x9_2;
import com.dalratix.idplus.SDKAppDataPublic;
import com.dalratix.idplus.model.ScanResult;
import com.dalratix.idplus.model.SelfieScanResult;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.json.JSONArray;
import org.json.JSONException;

import app.inappmessaging.h2_2;
import app.portfolio.PortfolioSummaryViewModel;
import app.asset.PeriodFilter;
import app.funds.confirm2.ConfirmFundsPresenter;
import app.funds.confirm2.ConfirmFundsView;
import app.funds.creating.AvailableCreatingParams;
import app.welnevex.WelneVexViewModel;
import app.transfers.state.ResultState;
import app.ui.util.ImageUtils;
import app.util.AppUtils;
import app.navigation.Navigator;
import result.Result2;
import currency.details.CurrencyDetailsViewModel2;
import kyc.RegistrationState;
import kyc.KycStatusRepository;
import login.LoginPresenter;
import login.LoginView;
import email.change.ChangeEmailViewModel;
import otpverification.VerificationCodePresenter;
import otpverification.VerificationCodeView;
import app.calnebex.CreateZenriRexView;
import app.address.AddressSearchView;
import verify.VerifyPresenter;
import verify.VerifyView;
import app.resetpw.NewPasswordPresenter;
import app.resetpw.NewPasswordView;
import app.otp.OtpPresenter;
import app.otp.OtpView;
import smscode.SmsVerifyPresenter;
import smscode.SmsVerifyView;
import settings.SettingsState;
import prefs.PreferenceManagerHelperKt;
import evmebex.ConfirmZalneLorWithdrawPresenter;
import evmebex.ConfirmZalneLorWithdrawView;
import io.reactivex.disposables.Disposable;

/**
 * Kind numbers are read separately by each method, so kind 0 means one target type in accept and a
 * different one in run or attachCompleter.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, rb.a_2.a_3, Continuation, ActivityResultCallback, Action, Consumer {
    // Selects which body the multi-case callbacks run.
    public final int kind;
    /**
     * Cast to a different concrete type in each case, so it must be built with the type that the
     * chosen kind expects.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind. The pair carries a success flag and a document type, and nothing happens
     * unless the flag is true and the type is non-null. In that case it reads the scan and selfie
     * results from the SDK singleton, marks user content TRUE and submits all three to the
     * registration controller.
     */
    @Override
    public void onActivityResult(Object obj) {
        PortfolioFragment portfolioFragment = (PortfolioFragment) this.target;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(portfolioFragment, "this$0");
        boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
        DocumentType documentType = (DocumentType) pair.getSecond();
        if (booleanValue && documentType != null) {
            try {
                ScanResult successfulScanningResult = SDKAppDataPublic.INSTANCE.getSuccessfulScanningResult();
                SDKAppDataPublic.INSTANCE.setUserContent(Boolean.TRUE);
                SelfieScanResult selfieScanResult = SDKAppDataPublic.INSTANCE.getSelfieScanResult();
                PortfolioViewModel viewModel = portfolioFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                viewModel.getRegistrationController().submitScan(documentType, selfieScanResult, successfulScanningResult);
                // obj is reused as a runCatching-style result: Unit on success, or the failure
                // object from ResultKt.createFailure when any Throwable is thrown. This means a
                // crash inside submitScan is not rethrown.
                obj = Unit.INSTANCE;
            } catch (Throwable error) {
                obj = ResultKt.createFailure(error);
            }
            Throwable failure = kc.a_2.a(obj);
            // A non-null throwable is passed to handleError. That call casts the controller to
            // RegistrationControllerImpl.
            if (failure != null) {
                RegistrationControllerImpl.handleError((RegistrationControllerImpl) portfolioFragment.getViewModel().getRegistrationController(), failure);
            }
        }
    }

    /**
     * Kinds 0 through 19 each have a case, and any other value falls to the default branch.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((ph.h_2) this.target).d = null;
                return;
            case 1:
                h2_2 testDeviceHelper = (h2_2) this.target;
                xi.e_2 campaignsResponse = (xi.e_2) obj;
                // Once b is true, later responses skip everything below, so the test-device flag
                // is set and persisted at most once per helper.
                if (!testDeviceHelper.b) {
                    // ++d runs only while c is true, because && short-circuits. Starting from d =
                    // 0, the fifth response brings d to 5, which clears c and persists
                    // fresh_install as false, so counting stops there.
                    if (testDeviceHelper.c && ++testDeviceHelper.d >= 5) {
                        testDeviceHelper.c = false;
                        testDeviceHelper.a.b("fresh_install", false);
                    }
                    // The scan stops at the first message whose k() is true. It marks the helper,
                    // persists test_device as true and logs it; if no message matches, nothing
                    // changes.
                    Iterator iterator = campaignsResponse.getMessagesList().iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (((CampaignProto$ThickContent) iterator.next()).k()) {
                                testDeviceHelper.b = true;
                                testDeviceHelper.a.b("test_device", true);
                                SharedHelpers.logHeadlessInfo("Setting this device as a test device");
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            case 2:
                CurrencyDetailsViewModel2 currencyDetailsViewModel2 = (CurrencyDetailsViewModel2) this.target;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(currencyDetailsViewModel2, "this$0");
                List list = (List) pair.getFirst();
                PeriodFilter periodFilter = (PeriodFilter) pair.getSecond();
                // The list and filter are republished as a Success pair, and then the filter
                // alone. Both subjects are updated before the history request for this symbol and
                // period starts, and that request's results go into historySubject.
                currencyDetailsViewModel2.periodPairSubject.accept(new Result2.Success<>(new Pair<>(list, periodFilter)));
                currencyDetailsViewModel2.periodFilterSubject.accept(periodFilter);
                currencyDetailsViewModel2.subscribe(currencyDetailsViewModel2.currencyDetailsRepository.getHistory(currencyDetailsViewModel2.symbol, periodFilter), currencyDetailsViewModel2.historySubject);
                return;
            case 3:
                ConfirmFundsPresenter confirmFundsPresenter = (ConfirmFundsPresenter) this.target;
                Throwable fundsError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(confirmFundsPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(fundsError, "error");
                ((ConfirmFundsView) confirmFundsPresenter.view).showError(confirmFundsPresenter.errorProcessor.toUserError(ChartIconFactory.toError(fundsError)));
                return;
            case 4:
                ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter = (ConfirmZalneLorWithdrawPresenter) this.target;
                Throwable withdrawError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(confirmZalneLorWithdrawPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(withdrawError, "error");
                ((ConfirmZalneLorWithdrawView) confirmZalneLorWithdrawPresenter.view).showError(confirmZalneLorWithdrawPresenter.errorProcessor.toUserError(ChartIconFactory.toError(withdrawError)));
                return;
            case 5:
                DebitCardTransactionsDataSource debitCardTransactionsDataSource = (DebitCardTransactionsDataSource) this.target;
                Disposable transactionsSubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(debitCardTransactionsDataSource, "this$0");
                // The emitted Disposable is not used. The subscription only pushes a Loading
                // state; cases 7, 10, 11, 14, 16, 17 and 18 likewise only switch loading on for
                // their own targets.
                debitCardTransactionsDataSource.stateProcessor.onNext(ResultState.Loading.INSTANCE);
                return;
            case 6:
                WelneVexViewModel welneVexViewModel = (WelneVexViewModel) this.target;
                Throwable interestError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(welneVexViewModel, "this$0");
                // Wraps the converted error as a Failure and pushes it to the view model's state
                // relay.
                welneVexViewModel.state.accept(new Result2.Failure(ChartIconFactory.toError(interestError)));
                return;
            case 7:
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                Disposable loginSubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
                ((LoginView) loginPresenter.view).showLoadingIndicator(true);
                return;
            case 8:
                ((BehaviorRelay) this.target).accept((RegistrationState) obj);
                return;
            case 9:
                PortfolioSummaryViewModel portfolioSummaryViewModel = (PortfolioSummaryViewModel) this.target;
                PortfolioSummary portfolioSummary = (PortfolioSummary) obj;
                KProperty<Object>[] delegatedProperties = PortfolioSummaryViewModel.delegatedProperties;
                Intrinsics.checkNotNullParameter(portfolioSummaryViewModel, "this$0");
                // Forwards each PortfolioSummary unchanged to summaryRelay.
                portfolioSummaryViewModel.summaryRelay.accept(portfolioSummary);
                return;
            case 10:
                RegistrationControllerImpl registrationControllerImpl = (RegistrationControllerImpl) this.target;
                Disposable registrationSubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(registrationControllerImpl, "this$0");
                registrationControllerImpl.loading.setValue(Boolean.TRUE);
                return;
            case 11:
                VerificationCodePresenter verificationCodePresenter = (VerificationCodePresenter) this.target;
                Disposable codeSubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(verificationCodePresenter, "this$0");
                ((VerificationCodeView) verificationCodePresenter.view).showLoading(true);
                return;
            case 12:
                CreateZenriRexPresenter.onParamsLoaded((CreateZenriRexPresenter) this.target, (AvailableCreatingParams) obj);
                return;
            case 13:
                SettingsState settingsState = (SettingsState) this.target;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(settingsState, "this$0");
                // This check throws NullPointerException if a null Boolean is emitted, so the
                // enabled field is never set to null here.
                Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
                settingsState.enabled = enabled;
                return;
            case 14:
                ChangeEmailViewModel changeEmailViewModel = (ChangeEmailViewModel) this.target;
                Disposable emailSubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(changeEmailViewModel, "this$0");
                changeEmailViewModel.mutableLoading.setValue(Boolean.TRUE);
                return;
            case 15:
                KycStatusRepository kycStatusRepository = (KycStatusRepository) this.target;
                KycStatus kycStatus = (KycStatus) obj;
                Intrinsics.checkNotNullParameter(kycStatusRepository, "this$0");
                // The status and sub-status are saved first, and then the phone and email
                // verification flags. Each flag gets null when requiredData, or its phone or email
                // entry, is null.
                PreferenceManagerHelperKt.saveVerificationStatus(kycStatusRepository.preferencesManager, kycStatus.getAccountVerificationStatus());
                PreferenceManagerHelperKt.saveVerificationSubStatus(kycStatusRepository.preferencesManager, kycStatus.getAccountVerificationSubStatus());
                PreferencesManager preferencesManager = kycStatusRepository.preferencesManager;
                RequiredData requiredData = kycStatus.getRequiredData();
                PhoneStatus phone;
                ImageUtils.setPhoneNotVerified(preferencesManager, (requiredData == null || (phone = requiredData.getPhone()) == null) ? null : phone.getVerification());
                PreferencesManager emailPreferencesManager = kycStatusRepository.preferencesManager;
                RequiredData emailRequiredData = kycStatus.getRequiredData();
                EmailStatus email;
                ImageUtils.setEmailNotVerified(emailPreferencesManager, (emailRequiredData == null || (email = emailRequiredData.getEmail()) == null) ? null : email.getVerification());
                // Sets the registration step. ACCT_OPENING_NOT_ENTITLED saves VERIFYING. Otherwise
                // a complete verification clears the step to null, and an incomplete one leaves
                // the stored step as it was.
                if (kycStatus.getAccountVerificationStatus() == AccountVerificationStatus.ACCT_OPENING_NOT_ENTITLED) {
                    AppUtils.saveRegistrationStep(kycStatusRepository.preferencesManager, RegistrationStep.VERIFYING);
                    return;
                } else if (!PreferenceManagerHelperKt.isVerificationComplete(kycStatus)) {
                    return;
                } else {
                    AppUtils.saveRegistrationStep(kycStatusRepository.preferencesManager, null);
                    return;
                }
            case 16:
                VerifyPresenter verifyPresenter = (VerifyPresenter) this.target;
                Disposable verifySubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(verifyPresenter, "this$0");
                ((VerifyView) verifyPresenter.view).showLoadingIndicator(true);
                return;
            case 17:
                NewPasswordPresenter newPasswordPresenter = (NewPasswordPresenter) this.target;
                Disposable passwordSubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(newPasswordPresenter, "this$0");
                ((NewPasswordView) newPasswordPresenter.view).showLoadingIndicator(true);
                return;
            case 18:
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Disposable otpSubscription = (Disposable) obj;
                Intrinsics.checkNotNullParameter(otpPresenter, "this$0");
                ((OtpView) otpPresenter.view).showLoading(true);
                return;
            case 19:
                SmsVerifyPresenter phoneVerificationPresenter = (SmsVerifyPresenter) this.target;
                PhoneResponse phoneResponse = (PhoneResponse) obj;
                Intrinsics.checkNotNullParameter(phoneVerificationPresenter, "this$0");
                // Logs the phone-verification milestone before navigating. The PhoneResponse
                // itself is not read.
                phoneVerificationPresenter.getAnalytics().logEvent(R.string.milestones_completed_phone_verification, R.string.milestones_category, null, null);
                Navigator navigator = phoneVerificationPresenter.getNavigator();
                // Without a navigator, the event is still logged but no navigation happens.
                if (navigator != null) {
                    navigator.open(phoneVerificationPresenter.flowController.nextDestination());
                    return;
                }
                return;
            default:
                x9_2.a((x9_2) this.target, (a9_2) obj);
                return;
        }
    }

    /**
     * Ignores kind and always returns null.
     */
    @Override
    public Object execute() {
        ((pb.g) this.target).i.b();
        return null;
    }

    /**
     * The returned string is the debug tag that CallbackToFutureAdapter attaches to the future it
     * creates.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                androidx.camera.core.r_2 reader = (androidx.camera.core.r_2) this.target;
                // Kind 0 stores the completer in the reader's k field while holding the reader's a
                // lock. Every other kind stores it as the surface's termination completer under
                // the surface's own lock.
                synchronized (reader.a) {
                    reader.k = completer;
                }
                return "ProcessingImageReader-close";
            default:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                synchronized (androidx.camera.core.impl.DeferrableSurfaceFields.lock(deferrableSurface)) {
                    androidx.camera.core.impl.DeferrableSurfaceFields.setTerminationCompleter(deferrableSurface, completer);
                }
                // The tag includes the surface's toString, so each termination future names its
                // own surface.
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
        }
    }

    /**
     * Action callbacks that run when a stream finishes. Each hides the loading indicator for its
     * presenter, which pairs with the subscribe-time cases in accept that show it: kind 0 is the
     * creation presenter, kind 1 the address presenter, and any other kind the SMS verification
     * presenter.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                CreateZenriRexPresenter createZenriRexPresenter = (CreateZenriRexPresenter) this.target;
                Intrinsics.checkNotNullParameter(createZenriRexPresenter, "this$0");
                ((CreateZenriRexView) createZenriRexPresenter.view).showLoadingIndicator(false);
                return;
            case 1:
                RegistrationAddressPresenter registrationAddressPresenter = (RegistrationAddressPresenter) this.target;
                Intrinsics.checkNotNullParameter(registrationAddressPresenter, "this$0");
                ((AddressSearchView) registrationAddressPresenter.view).showLoadingIndicator(false);
                return;
            default:
                SmsVerifyPresenter phoneVerificationPresenter = (SmsVerifyPresenter) this.target;
                Intrinsics.checkNotNullParameter(phoneVerificationPresenter, "this$0");
                ((SmsVerifyView) phoneVerificationPresenter.view).showLoadingIndicator(false);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        qi.b_2 remoteConfig = (qi.b_2) this.target;
        Objects.requireNonNull(remoteConfig);
        // FALSE is returned when isSuccessful() is false, and nothing stored is touched then.
        if (task.isSuccessful()) {
            // Under each object's lock, the activated configs' c field is reset to an
            // already-completed null task, and the storage client deletes its b file. This happens
            // before the new result is read.
            ri.d_2 activatedConfigs = remoteConfig.c;
            synchronized (activatedConfigs) {
                activatedConfigs.c = Tasks.forResult(null);
            }
            ri.h_2 storageClient = activatedConfigs.b;
            synchronized (storageClient) {
                storageClient.a.deleteFile(storageClient.b);
            }
            // A null result is logged as an error, but the method still returns TRUE.
            if (task.getResult() != null) {
                JSONArray abtExperiments = ((ri.e_2) task.getResult()).d;
                // The ABT update is skipped when a is null. JSON or ABT failures are only logged
                // and do not change the TRUE result.
                if (remoteConfig.a != null) {
                    try {
                        remoteConfig.a.d(qi.b_2.b(abtExperiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
