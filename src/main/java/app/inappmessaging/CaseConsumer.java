/*
 * Adapts one RxJava Consumer type to many unrelated callbacks: each instance holds a target object
 * and an integer case id, and accept casts the target and the incoming value to the types that
 * case expects before calling into the target. Most branches show an error on a presenter's view
 * through its error processor, switch a view's loading indicator on, or write received data into
 * preferences, caches or relays. The case id is fixed at construction, so an instance runs the
 * same branch on every call. A target or value of the wrong type for that branch fails with
 * ClassCastException only when accept runs. Ids outside 0 to 22 fall through to a static call
 * after the switch.
 */
package app.inappmessaging;

import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.data.network.data.EmailStatus;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.PersonalInfo;
import com.ralrotec.data.network.data.PhoneStatus;
import com.ralrotec.data.network.data.RequiredData;
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponse;
import com.ralrotec.ui.activity.main.presentation.MainActivityPresenter;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.currency.main.presentation.CurrencyPresenter;
import com.ralrotec.ui.dashboard.ui.DashboardFragment;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.dialogs.error.DialogScreen;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.utils.DialogType;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Credentials;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import timber.log.Timber;

import app.account2.AccountPresenter;
import actions.ActionList;
import actions.presentation.ActionsPresenter;
import actions.presentation.ActionsView;
import androidx.lifecycle.MutableLiveData;
import app.asset.AssetDetails;
import app.bar.BarConsumer;
import app.bar.model.BarState;
import app.chart.CurrencyDetailsView;
import app.common.ApiException;
import app.common.DisappearMapper;
import app.dashboard.stats.MarketRepositoryImpl;
import app.delegates.AnalyticsDelegate;
import app.funds.confirm2.ConfirmFundsPresenter;
import app.funds.transfer2.TransferAssetsViewModel;
import ui.trade.TradeView;
import app.navigation.Navigator;
import prefs.PreferenceManagerHelperKt;
import app.referral2.ReferralPresenter;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Completable;
import app.ui.support.CrashLogger;
import app.ui.support.Event;
import app.ui.util.ImageUtils;
import app.util.AppUtils;
import confirmation.ConfirmationPresenter;
import confirmation.ConfirmationView;
import dashboard2.Cell;
import kyc.ApiUsersHolder;
import kyc.KycStatusRepository;
import messaging.FetchResponse;
import otpverification.VerificationCodePresenter;
import recurring2.ConfirmCreateZenriRexPresenter;
import recurring2.ConfirmCreateZenriRexView;
import zenrirex.details.ZenriRexDetailsPresenter;
import zenrirex.details.ZenriRexDetailsView;
import registration.data.RegistrationRepository;
import registration.finish.ObbeRioPresenter;
import registration.finish.ObbeRioView;
import app.otp.OtpPresenter;
import app.otp.OtpView;
import transfer.details2.TransferDetailsPresenter;
import ui.events.DashboardEvent;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/** Consumer that dispatches to one of several callbacks selected by its case id. */
public final class CaseConsumer implements Consumer {

    /**
     * Selects the branch in accept: 0 to 22 each have their own branch, and every other value
     * reaches the call after the switch.
     */
    public final int caseId;
    /**
     * Receiver of the branch's work. Its runtime type must match the cast in the chosen case, for
     * example an ActionsPresenter for 22, a Relay for 2 or a SessionListeners for 0.
     */
    public final Object target;

    /**
     * The target comes first and the case id second, which is the reverse of the field order.
     */
    public CaseConsumer(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * The parameter is the value the upstream stream emitted. Depending on the case it is an
     * action, a throwable, a status object, a list, an event or a Unit, and some branches do not
     * read it at all.
     */
    @Override
    public final void accept(Object collection) {
        int id = this.caseId;
        switch (id) {
            // Idle actions are ignored, Display values go straight to the view, and Perform
            // actions are handed back to the presenter. Any other Action subtype throws
            // NoWhenBranchMatchedException, so a new subtype needs its own branch here.
            case 22: {
                ActionsPresenter actionsPresenter = (ActionsPresenter)this.target;
                ActionList.Action action = (ActionList.Action)collection;
                if (!(action instanceof ActionList.Action.Idle)) {
                    if (action instanceof ActionList.Action.Display) {
                        ((ActionsView)actionsPresenter.view).display(((ActionList.Action.Display)action).value);
                    } else {
                        if (!(action instanceof ActionList.Action.Perform)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        actionsPresenter.perform((ActionList.Action.Perform)action);
                    }
                }
                return;
            }
            // Turns the OTP view's loading indicator on and does not read the incoming value.
            case 21: {
                BasePresenter reviewPresenter = (OtpPresenter)this.target;
                ((OtpView)reviewPresenter.view).showLoading(true);
                return;
            }
            // Same as case 21, but for the confirmation screen's view.
            case 20: {
                BasePresenter confirmationPresenter = (ConfirmationPresenter)this.target;
                ((ConfirmationView)confirmationPresenter.view).showLoading(true);
                return;
            }
            // Wraps the throwable with ApiException.fromThrowable, turns it into a user-facing
            // error through the presenter's errorProcessor, and shows that on the view. Cases 15,
            // 12, 10, 8 and 3 follow the same steps for other presenters.
            case 19: {
                ObbeRioPresenter obbeRioPresenter = (ObbeRioPresenter)this.target;
                Throwable throwable = (Throwable)collection;
                ((ObbeRioView)obbeRioPresenter.view).showError(obbeRioPresenter.errorProcessor.toUserError(ApiException.fromThrowable(throwable)));
                return;
            }
            // Starts a new verification-status request each time a value arrives. The subscribe
            // call passes no callbacks, so the request's result and errors are not observed here.
            case 18: {
                KycStatusRepository kycStatusRepository = (KycStatusRepository)this.target;
                kycStatusRepository.getVerificationStatus().subscribe();
                return;
            }
            // Copies the KYC status into preferences: first the verification status and
            // sub-status, then the phone and email verification flags read from requiredData.
            case 17: {
                ApiUsersHolder apiUsersHolder = (ApiUsersHolder)this.target;
                KycStatus kycStatus = (KycStatus)collection;
                PreferenceManagerHelperKt.setVerificationStatus(apiUsersHolder.preferences, kycStatus.getAccountVerificationStatus());
                PreferenceManagerHelperKt.setVerificationSubStatus(apiUsersHolder.preferences, kycStatus.getAccountVerificationSubStatus());
                PreferencesManager preferencesManager = apiUsersHolder.preferences;
                RequiredData requiredData = kycStatus.getRequiredData();
                PhoneStatus phone;
                // This is null when requiredData or its phone entry is missing, so
                // setPhoneNotVerified gets null instead of the call failing. The email flag below
                // is derived the same way with explicit null checks.
                Boolean phoneVerification = requiredData != null && (phone = requiredData.getPhone()) != null ? phone.getVerification() : null;
                ImageUtils.setPhoneNotVerified(preferencesManager, phoneVerification);
                PreferencesManager preferencesManager2 = apiUsersHolder.preferences;
                RequiredData requiredData2 = kycStatus.getRequiredData();
                Boolean emailVerification = null;
                if (requiredData2 != null) {
                    EmailStatus email = requiredData2.getEmail();
                    if (email != null) {
                        emailVerification = email.getVerification();
                    }
                }
                ImageUtils.setEmailNotVerified(preferencesManager2, emailVerification);
                return;
            }
            // Receiving personal info records SSN as the saved registration step in the
            // repository's preferences.
            case 16: {
                RegistrationRepository registrationRepository = (RegistrationRepository)this.target;
                PersonalInfo personalInfo = (PersonalInfo)collection;
                AppUtils.saveRegistrationStep((PreferencesManager)registrationRepository.preferences, RegistrationStep.SSN);
                return;
            }
            case 15: {
                ReferralPresenter referralPresenter = (ReferralPresenter)this.target;
                Throwable throwable = (Throwable)collection;
                referralPresenter.view.showError(referralPresenter.errorProcessor.toUserError(ApiException.fromThrowable(throwable)));
                return;
            }
            // Turns on the loading indicator of the details view. Case 13 does the same on the
            // create-confirmation view through showLoadingIndicator.
            case 14: {
                BasePresenter zenriRexDetailsPresenter = (ZenriRexDetailsPresenter)this.target;
                ((ZenriRexDetailsView)zenriRexDetailsPresenter.view).showLoading(true);
                return;
            }
            case 13: {
                BasePresenter confirmCreateZenriRexPresenter = (ConfirmCreateZenriRexPresenter)this.target;
                ((ConfirmCreateZenriRexView)confirmCreateZenriRexPresenter.view).showLoadingIndicator(true);
                return;
            }
            case 12: {
                AccountPresenter accountPresenter = (AccountPresenter)this.target;
                Throwable throwable = (Throwable)collection;
                accountPresenter.view.showError(accountPresenter.errorProcessor.toUserError(ApiException.fromThrowable(throwable)));
                return;
            }
            // Goes back only if a router is attached, then opens OTP verification with the
            // received response. The router field is read again after goBack and passed on as it
            // is, even when it is null.
            case 11: {
                BasePresenter verificationCodePresenter = (VerificationCodePresenter)this.target;
                InitSetUpOtpResponse initSetUpOtpResponse = (InitSetUpOtpResponse)collection;
                Navigator navigator = verificationCodePresenter.router;
                boolean bl = navigator != null;
                if (bl) {
                    navigator.goBack();
                }
                Navigator navigator2 = verificationCodePresenter.router;
                AnalyticsDelegate.openOtpVerification(navigator2, initSetUpOtpResponse, true, false, null, 16);
                return;
            }
            case 10: {
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter)this.target;
                Throwable throwable = (Throwable)collection;
                transferDetailsPresenter.view.showError(transferDetailsPresenter.errorProcessor.toUserError(ApiException.fromThrowable(throwable)));
                return;
            }
            // Logs the throwable with Timber, records it with the crash reporter, and then posts
            // an error dialog with the default error message, wrapped in an Event, to
            // navigationEvents. MutableLiveData.setValue must run on the main thread, so the
            // stream feeding this case has to deliver its values there.
            case 9: {
                TransferAssetsViewModel transferAssetsViewModel = (TransferAssetsViewModel)this.target;
                Throwable throwable = (Throwable)collection;
                Timber.e(throwable, "Unable to determine assets eligible for withdrawal/deposit", new Object[0]);
                CrashLogger crashLogger = transferAssetsViewModel.crashReporter;
                crashLogger.recordException(throwable);
                MutableLiveData navigationEvents = transferAssetsViewModel.navigationEvents;
                DialogType dialogType = DialogType.ERROR;
                String string2 = transferAssetsViewModel.resourceProvider.getString(R.string.default_error_message);
                DialogScreen dialogScreen = new DialogScreen(string2, dialogType, null, null, null, null, 60);
                navigationEvents.setValue(new Event<DialogScreen>(dialogScreen));
                return;
            }
            case 8: {
                ConfirmFundsPresenter confirmFundsPresenter = (ConfirmFundsPresenter)this.target;
                Throwable throwable = (Throwable)collection;
                confirmFundsPresenter.view.showError(confirmFundsPresenter.errorProcessor.toUserError(ApiException.fromThrowable(throwable)));
                return;
            }
            // Builds a summary cell from the asset details and the presenter's currentFilter. When
            // the mapper returns null, the view is not updated.
            case 7: {
                CurrencyDetailsPresenter currencyDetailsPresenter = (CurrencyDetailsPresenter)this.target;
                AssetDetails assetDetails = (AssetDetails)collection;
                Cell left = currencyDetailsPresenter.detailsMapper.createDetails(assetDetails, null, currencyDetailsPresenter.currentFilter);
                if (left == null) return;
                ((CurrencyDetailsView)currencyDetailsPresenter.view).showSummary(left);
                return;
            }
            // Forwards each bar state unchanged to the wrapped BarConsumer.
            case 6: {
                BarConsumer barConsumer = (BarConsumer)this.target;
                BarState barState = (BarState)collection;
                barConsumer.accept(barState);
                return;
            }
            // Handles dashboard taps by event type. Asset clicks and both slider events log an
            // analytics event tagged with the asset symbol. Asset, trade and header clicks call
            // trackInteraction. Each type then makes exactly one view-model change: filter, sort
            // order, search query, refresh or stats type. Event types not matched here are
            // ignored.
            case 5: {
                DashboardFragment dashboardFragment = (DashboardFragment)this.target;
                DashboardEvent dashboardEvent = (DashboardEvent)collection;
                // A new map is made for each event, so a symbol put for one event never carries
                // over to the next one.
                HashMap analyticsAttributes = new HashMap<AnalyticsDimension, String>();
                if (dashboardEvent instanceof DashboardEvent.OnAssetClick) {
                    analyticsAttributes.put(AnalyticsDimension.CURRENCYSYMBOL, ((DashboardEvent.OnAssetClick)dashboardEvent).assetSign);
                    dashboardFragment.getComponent().logEvent(R.string.tapped_position_cell, R.string.market_page_title, null, analyticsAttributes);
                    AnalyticsDelegate.trackInteraction(dashboardFragment, null, 1);
                    dashboardFragment.getViewModel().setFilter(((DashboardEvent.OnAssetClick)dashboardEvent).assetSign, ((DashboardEvent.OnAssetClick)dashboardEvent).assetName);
                    return;
                }
                if (dashboardEvent instanceof DashboardEvent.OnTradeClick) {
                    AnalyticsDelegate.trackInteraction(dashboardFragment, null, 1);
                    dashboardFragment.getViewModel().setSortOrder(((DashboardEvent.OnTradeClick)dashboardEvent).assetSign, ((DashboardEvent.OnTradeClick)dashboardEvent).assetName);
                    return;
                }
                if (dashboardEvent instanceof DashboardEvent.OpenSliderClick) {
                    analyticsAttributes.put(AnalyticsDimension.CURRENCYSYMBOL, ((DashboardEvent.OpenSliderClick)dashboardEvent).assetSign);
                    dashboardFragment.getComponent().logEvent(R.string.slide_button_opened_position_cell, R.string.market_page_title, null, analyticsAttributes);
                    dashboardFragment.getViewModel().setSearchQuery(((DashboardEvent.OpenSliderClick)dashboardEvent).assetSign);
                    return;
                }
                if (dashboardEvent instanceof DashboardEvent.CloseSliderClick) {
                    analyticsAttributes.put(AnalyticsDimension.CURRENCYSYMBOL, ((DashboardEvent.CloseSliderClick)dashboardEvent).assetSign);
                    dashboardFragment.getComponent().logEvent(R.string.slide_button_closed_position_cell, R.string.market_page_title, null, analyticsAttributes);
                    dashboardFragment.getViewModel().refresh();
                    return;
                }
                if (!(dashboardEvent instanceof DashboardEvent.HeaderClick)) return;
                AnalyticsDelegate.trackInteraction(dashboardFragment, null, 1);
                dashboardFragment.getViewModel().setStatsType(((DashboardEvent.HeaderClick)dashboardEvent).statsType);
                return;
            }
            // Passes the received list to the repository's assetsCache through its accept method.
            case 4: {
                MarketRepositoryImpl marketRepositoryImpl = (MarketRepositoryImpl)this.target;
                List list = (List)collection;
                marketRepositoryImpl.assetsCache.accept(list);
                return;
            }
            case 3: {
                CurrencyPresenter currencyPresenter = (CurrencyPresenter)this.target;
                Throwable throwable = (Throwable)collection;
                ((TradeView)currencyPresenter.view).showError(currencyPresenter.getErrorProcessor().toUserError(ApiException.fromThrowable(throwable)));
                return;
            }
            // Forwards every value unchanged to the relay. A relay takes no error or completion
            // signals, so failures upstream have to be handled elsewhere.
            case 2: {
                Relay resultConsumer = (Relay)this.target;
                Object result = collection;
                resultConsumer.accept(result);
                return;
            }
            // Runs the main presenter's auto-open-registration check each time a Unit arrives.
            case 1: {
                MainActivityPresenter mainActivityPresenter = (MainActivityPresenter)this.target;
                Unit unit = (Unit)collection;
                MainActivityPresenter.observeAutoOpenRegistration(mainActivityPresenter, Unit.INSTANCE);
                return;
            }
            // Saves the fetch response in the handler's store. After the save completes, it runs
            // the completion function built from the same handler and response, followed by
            // DisappearMapper.mapper. Errors go to ErrorLogConsumer.logger.
            case 0: {
                SessionListeners sessionListeners = (SessionListeners)this.target;
                FetchResponse fetchResponse = (FetchResponse)collection;
                FetchHandler fetchHandler = sessionListeners.fetchHandler;
                FetchCompletionFunction fetchCompletionFunction = new FetchCompletionFunction(fetchHandler, fetchResponse, 0);
                Completable completable = fetchHandler.store.save(fetchResponse).doOnComplete(fetchCompletionFunction).doOnComplete(DisappearMapper.mapper).doOnError(ErrorLogConsumer.logger);
                // CompletableResumeNext replaces an error with the completable that
                // ResumeFunction.completeOnError returns. Subscribing here starts the save at
                // once, and nothing keeps the resulting Disposable.
                new CompletableResumeNext(completable, ResumeFunction.completeOnError).subscribe();
                return;
            }
        }
        // Reached for every id not handled above. The target and the value are cast to these two
        // types and passed to the static method.
        com.pelleza.internal.f1_2.a((com.pelleza.internal.f1_2)this.target, (Credentials.CredentialsPane.Rendering)collection);
    }
}
