/*
 * One RxJava consumer shared by many unrelated stores and screens. Each instance pairs a target
 * with a kind, and accept casts the target and the emitted value to the types that kind expects,
 * then updates a store, relay, view or router. Pairing a kind with the wrong target or value
 * throws ClassCastException at the cast. Most error kinds first turn the throwable into a
 * RuntimeException with ChartIconFactory, then ask the presenter's error processor for the text
 * the view shows.
 */
package app.inappmessaging;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponse;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.ui.MainScreen;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;
import com.ralrotec.ui.currency.complete.OrderCompletedScreen;
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter;
import com.ralrotec.ui.currency.market.presentation.MarketPresenter;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.dialogs.error.DialogScreen;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.history.transfers.ui.paging.TransfersDataSource;
import com.ralrotec.ui.interest.presentation.WelneVexPresenter;
import com.ralrotec.ui.registration.address.RegistrationAddressScreen;
import com.ralrotec.ui.registration.email.RegistrationEmailScreen;
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.registration.name.presentation.RegistrationNamePresenter;
import com.ralrotec.ui.security.code.VerificationCodeScreen;
import com.ralrotec.ui.utils.DialogType;
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter;
import com.pelleza.internal.ga_2;

import app.camera.support.ChartIconFactory;
import app.shared.SharedHelpers;
import kotlin.text.StringsKt;
import app.navigation.Navigator;
import app.chart.CurrencyDetailsView;
import app.inject.Presenter;
import app.torrivik.ZalneLorDepositPresenter;
import app.torrivik.ZalneLorDepositView;
import app.transfers.state.ResultState;
import transfer.details2.TransferDetailsPresenter;
import app.signup.SignupView;
import app.profile.name.NameFormView;
import app.otp.OtpPresenter;
import app.registration.birthday.BirthdayPresenter;
import app.delegates.AnalyticsDelegate;
import util.Preconditions;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxrelay2.BehaviorRelay;
import impressions.ImpressionList;
import interest2.WelneVexView;
import com.ralrotec.ui.news.presentation.NewsPresenter;
import app.news.mvp.NewsView;
import io.reactivex.internal.operators.maybe.MaybeJust;
import otpverification.VerificationCodePresenter;
import otp.OtpSetUpStateSource;
import auth.verification.VerificationState;
import login.LoginPresenter;
import androidx.paging.PagedList;
import registration.finish.ObbeRioPresenter;
import registration.finish.ObbeRioView;

import sms.verify.VerifyPhonePresenter;
import sms.verify.VerifyPhoneView;
import verify.VerifyPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class ResultConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object p0) {
        int kind = this.kind;
        // Read for every kind, but only kinds 7 and 23 use it as the analytics category.
        Integer milestonesCategory = R.string.milestones_category;
        switch (kind) {
            // Kind 0 replaces the store's cached impressions with the emitted list.
            case 0:
                ((ImpressionStore) target).cacheImpressions((ImpressionList) p0);
                return;
            case 1: {
                CampaignProto$ThickContent content = (CampaignProto$ThickContent) this.target;
                Boolean bool = (Boolean) p0;
                // Only vanilla and experimental payloads are logged, and content with any other
                // payload case is ignored along with the flag.
                if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                    String str1 = String.format("Already impressed campaign %s ? : %s", content.o().j(), bool);
                    SharedHelpers.logHeadlessInfo(str1);
                    return;
                }
                if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                    String str = String.format("Already impressed experiment %s ? : %s", content.j().j(), bool);
                    SharedHelpers.logHeadlessInfo(str);
                    return;
                }
                return;
            }
            case 2: {
                RateLimitClient rateLimitClient = (RateLimitClient) this.target;
                CounterMap counterMap = (CounterMap) p0;
                // Reading the field makes sure the client class is initialized.
                CounterMap defaultLimits = RateLimitClient.DEFAULT_LIMITS;
                // A null map throws here with "item is null", so this path never caches null. The
                // map is wrapped as a Maybe that emits it.
                Objects.requireNonNull(counterMap, "item is null");
                rateLimitClient.cachedLimits = new MaybeJust<>(counterMap);
                return;
            }
            case 3:
                // Hands the error to the repository's static onError, together with the repository
                // itself.
                UserRepository.onError((UserRepository) this.target, (Throwable) p0);
                return;
            case 4: {
                BasePresenter basePresenter = (AddPlaidBankAccountPresenter) this.target;
                Navigator navigator = basePresenter.router;
                // The emitted value is unused, and nothing happens when the router is null.
                if (navigator != null)
                    navigator.goBack();
                return;
            }
            case 5: {
                ConfirmIdentityPresenter confirmIdentityPresenter = (ConfirmIdentityPresenter) this.target;
                // Same error path as the fallback in kind 21 and as kind 11: the converted
                // exception's message goes straight to the view.
                confirmIdentityPresenter.view.showError(confirmIdentityPresenter.errorProcessor.toMessage(ChartIconFactory.toRuntimeException((Throwable) p0)));
                return;
            }
            case 6: {
                LimitPresenter limitPresenter = (LimitPresenter) this.target;
                // The interactor is reset before the dialog is built, so it is reset even when the
                // router is null.
                limitPresenter.currencyInteractor.reset();
                RuntimeException runtimeException = ChartIconFactory.toRuntimeException((Throwable) p0);
                Navigator navigator = limitPresenter.router;
                if (navigator != null) {
                    DialogType dialogType = DialogType.ERROR;
                    String str = runtimeException.getMessage();
                    if (str == null)
                        str = "Failed to place order";
                    // Only the message and the ERROR type are set, and the other screen arguments
                    // are passed as null.
                    DialogScreen dialogScreen = new DialogScreen(str, dialogType, null, null, null, null, 60);
                    navigator.open(dialogScreen);
                }
                return;
            }
            case 7: {
                MarketPresenter marketPresenter = (MarketPresenter) this.target;
                HashMap<AnalyticsDimension, String> hashMap = new HashMap<>();
                // Removes every case-sensitive "/USD" from the asset sign, so "BTC/USD" gives
                // "BTC" for both the symbol and currency dimensions.
                String str2 = StringsKt.replace(marketPresenter.getAssetSign(), "/USD", "", false);
                hashMap.put(AnalyticsDimension.CURRENCYSYMBOL, str2);
                str2 = StringsKt.replace(marketPresenter.getAssetSign(), "/USD", "", false);
                hashMap.put(AnalyticsDimension.CURRENCY, str2);
                // Sell and buy swap roles: a sell reports the amount as VALUE and lastTotal as
                // revenue, and a buy does the reverse. Both log the slide-button event first and
                // then the milestone event with the same map, which by then also holds the revenue
                // entry.
                if (marketPresenter.isSell()) {
                    hashMap.put(AnalyticsDimension.VALUE, Preconditions.formatPlain(marketPresenter.getAmount()));
                    marketPresenter.getAnalyticsModule().logEvent(R.string.trade_triggered_slide_button, R.string.trade_market_sell_page_title, null, hashMap);
                    hashMap.put(AnalyticsDimension.APPSFLYERREVENUE, Preconditions.formatPlain(marketPresenter.lastTotal));
                    marketPresenter.getAnalyticsModule().logEvent(R.string.milestones_submitted_market_order_sell, milestonesCategory, null, hashMap);
                } else {
                    hashMap.put(AnalyticsDimension.VALUE, Preconditions.formatPlain(marketPresenter.lastTotal));
                    marketPresenter.getAnalyticsModule().logEvent(R.string.trade_triggered_slide_button, R.string.trade_market_buy_page_title, null, hashMap);
                    hashMap.put(AnalyticsDimension.APPSFLYERREVENUE, Preconditions.formatPlain(marketPresenter.getAmount()));
                    marketPresenter.getAnalyticsModule().logEvent(R.string.milestones_submitted_market_order_buy, milestonesCategory, null, hashMap);
                }
                // Goes back and then opens the order-completed screen for this direction and
                // asset, checking the router for null before each step.
                Navigator navigator1 = marketPresenter.router;
                if (navigator1 != null)
                    navigator1.goBack();
                Navigator navigator2 = marketPresenter.router;
                if (navigator2 != null)
                    navigator2.open(new OrderCompletedScreen(marketPresenter.getDirection(), marketPresenter.getAssetSign(), OrderInfo.Type.MARKET));
                // The interactor is reset last, after the events and navigation above.
                marketPresenter.currencyInteractor.reset();
                return;
            }
            // Kind 8 forwards the emitted KYC status into the relay.
            case 8:
                ((BehaviorRelay<KycStatus>) this.target).accept((KycStatus) p0);
                return;
            // Kind 9 passes the emitted list unchanged to the details view's news section.
            case 9: {
                Presenter presenter = (CurrencyDetailsPresenter) this.target;
                List list = (List) p0;
                ((CurrencyDetailsView) presenter.view).showNews(list);
                return;
            }
            // Kinds 10, 14, 19, 22 and 25 ignore the value and only switch their view's loading
            // state on.
            case 10: {
                Presenter presenter = (ZalneLorDepositPresenter) this.target;
                ((ZalneLorDepositView) presenter.view).showLoadingIndicator(true);
                return;
            }
            case 11: {
                ZalneLorWithdrawPresenter zalneLorWithdrawPresenter = (ZalneLorWithdrawPresenter) this.target;
                RuntimeException throwable1 = ChartIconFactory.toRuntimeException((Throwable) p0);
                zalneLorWithdrawPresenter.view.showError(zalneLorWithdrawPresenter.errorProcessor.toMessage(throwable1));
                return;
            }
            case 12: {
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                RuntimeException throwable = ChartIconFactory.toRuntimeException((Throwable) p0);
                // Kinds 12 and 18 go through toError and toUserError instead of toMessage.
                transferDetailsPresenter.view.showError(transferDetailsPresenter.errorProcessor.toUserError(ChartIconFactory.toError(throwable)));
                return;
            }
            case 13: {
                TransfersDataSource transfersDataSource = (TransfersDataSource) this.target;
                // Ignores the value and pushes the Loading state to the data source's processor.
                transfersDataSource.stateProcessor.onNext(ResultState.Loading.INSTANCE);
                return;
            }
            case 14: {
                Presenter presenter = (WelneVexPresenter) this.target;
                ((WelneVexView) presenter.view).updateLoadingAndContent(true);
                return;
            }
            case 15: {
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                VerificationState verificationState = (VerificationState) p0;
                // Each state maps to one reaction: Idle shows both field errors, Loading only the
                // email error, Success only the password error, Unknown or Error navigate to the
                // main screen, and credentials open the login code screen with their email and
                // password.
                if (verificationState instanceof VerificationState.IdleState) {
                    loginPresenter.view.showEmailError(loginPresenter.resourceProvider.getString(R.string.auth_email_invalid));
                    String str = loginPresenter.resourceProvider.getString(R.string.auth_password_invalid);
                    loginPresenter.view.showPasswordError(str);
                } else if (verificationState instanceof VerificationState.LoadingState) {
                    String str = loginPresenter.resourceProvider.getString(R.string.auth_email_invalid);
                    loginPresenter.view.showEmailError(str);
                } else if (verificationState instanceof VerificationState.SuccessState) {
                    String str = loginPresenter.resourceProvider.getString(R.string.auth_password_invalid);
                    loginPresenter.view.showPasswordError(str);
                } else if (verificationState instanceof VerificationState.UnknownState || verificationState instanceof VerificationState.ErrorState) {
                    Navigator navigator = loginPresenter.router;
                    if (navigator != null) {
                        MainScreen mainScreen = new MainScreen(null, null, false, false, 14);
                        navigator.navigateTo(mainScreen, true, null);
                    }
                } else if (verificationState instanceof VerificationState.VerificationCredentials) {
                    Navigator navigator = loginPresenter.router;
                    if (navigator != null) {
                        VerificationState.VerificationCredentials credentials = (VerificationState.VerificationCredentials) verificationState;
                        VerificationCodeScreen.Login login = new VerificationCodeScreen.Login(credentials.email, credentials.password);
                        navigator.open(login);
                    }
                } else {
                    // Any other VerificationState subtype throws instead of being ignored.
                    throw new NoWhenBranchMatchedException();
                }
                return;
            }
            // Kind 16 applies the emitted OTP set-up state to the presenter unchanged.
            case 16: {
                VerificationCodePresenter verificationCodePresenter = (VerificationCodePresenter) this.target;
                OtpSetUpStateSource.State state = (OtpSetUpStateSource.State) p0;
                verificationCodePresenter.applyState(state);
                return;
            }
            case 17: {
                Presenter presenter = (NewsPresenter) this.target;
                Pair pair = (Pair) p0;
                // The pair carries the paged list first and the load state second, and the list
                // reaches the view before the state.
                PagedList items = (PagedList) pair.getFirst();
                ResultState resultState = (ResultState) pair.getSecond();
                NewsView listingView = (NewsView) presenter.view;
                listingView.showNews(items);
                listingView = (NewsView) presenter.view;
                listingView.showState(resultState);
                return;
            }
            case 18: {
                BirthdayPresenter birthdayPresenter = (BirthdayPresenter) this.target;
                RuntimeException throwable = ChartIconFactory.toRuntimeException((Throwable) p0);
                birthdayPresenter.view.showError(birthdayPresenter.errorProcessor.toUserError(ChartIconFactory.toError(throwable)));
                return;
            }
            case 19: {
                Presenter presenter = (RegistrationEmailPresenter) this.target;
                ((SignupView) presenter.view).showLoading(true);
                return;
            }
            case 20: {
                ObbeRioInteractor obbeRioInteractor = (ObbeRioInteractor) this.target;
                // Ignores the value and pushes SubmittingDocuments into the interactor's state
                // relay.
                obbeRioInteractor.getStateRelay().accept(verification.ui.VerificationState.SubmittingDocuments.INSTANCE);
                return;
            }
            case 21: {
                ObbeRioPresenter obbeRioPresenter = (ObbeRioPresenter) this.target;
                Throwable throwable = (Throwable) p0;
                // An incomplete registration sends the user back to the email step, with the
                // screen chosen by whether the email was already verified. Any other error is
                // shown as a message on the view.
                if (throwable instanceof ObbeRioInteractor.RegistrationProcessStateNotCompleteError) {
                    RegistrationEmailScreen registrationEmailScreen;
                    if (((ObbeRioInteractor.RegistrationProcessStateNotCompleteError) throwable).getWasVerified()) {
                        registrationEmailScreen = new RegistrationEmailScreen.EmailWasVerifiedProcessNotComplete();
                    } else {
                        registrationEmailScreen = new RegistrationEmailScreen.Check(true);
                    }
                    Navigator navigator = obbeRioPresenter.router;
                    if (navigator != null)
                        navigator.navigateTo(registrationEmailScreen, false, null);
                } else {
                    ((ObbeRioView) obbeRioPresenter.view).showError(obbeRioPresenter.errorProcessor.toMessage(ChartIconFactory.toRuntimeException(throwable)));
                }
                return;
            }
            case 22: {
                Presenter presenter = (RegistrationNamePresenter) this.target;
                ((NameFormView) presenter.view).showLoadingIndicator(true);
                return;
            }
            case 23: {
                BasePresenter verifyPresenter = (VerifyPresenter) this.target;
                // The milestone event is logged before navigation, so it is logged even when the
                // router is null.
                verifyPresenter.getAnalyticsModule().logEvent(R.string.milestones_completed_phone_verification, milestonesCategory, null, null);
                Navigator navigator = verifyPresenter.router;
                if (navigator != null) {
                    RegistrationAddressScreen.Submit submit = new RegistrationAddressScreen.Submit(false, false);
                    navigator.open(submit);
                }
                return;
            }
            case 24: {
                BasePresenter otpPresenter = (OtpPresenter) this.target;
                InitSetUpOtpResponse initSetUpOtpResponse = (InitSetUpOtpResponse) p0;
                Navigator navigator = otpPresenter.router;
                // The router is passed as read, possibly null, along with the emitted response.
                AnalyticsDelegate.openOtpVerification(navigator, initSetUpOtpResponse, true, true, null, 16);
                return;
            }
            case 25: {
                Presenter presenter = (VerifyPhonePresenter) this.target;
                ((VerifyPhoneView) presenter.view).showLoadingIndicator(true);
                return;
            }
            default:
                // Any kind outside 0 to 25 lands here, with the target and the value cast to the
                // types this call takes.
                ga_2.a((ga_2) this.target, (String) p0);
                return;
        }
    }
}
