/*
 * Both interface methods branch on kind, which is fixed together with target at construction, so
 * an instance always takes the same branch. accept() casts the target, and the emitted value where
 * the branch reads it, to that branch's types, then updates a presenter, view model, repository or
 * receiver through its fields; a kind paired with the wrong target fails with ClassCastException
 * at the first cast. Kinds 0 to 20 and 22 have their own branches and every other kind falls to
 * the w_2 default. create() numbers its kinds separately: kind 0 returns the target, all others
 * build from a CrashlyticsNdkRegistrar target.
 */
package com.ralrotec.data.network.data.repository;

import app.camera.support.ChartIconFactory;

import verify.PhoneVerificationRepository;

import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar;
import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.data.network.data.ConfirmIdentityResponse;
import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.data.network.data.VerifyEmailResponseStatus;
import com.ralrotec.data.network.data.WsTicketResponse;
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;
import com.ralrotec.ui.currency.complete.OrderCompletedScreen;
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter;
import com.ralrotec.ui.dashboard.ui.DashboardViewModel;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.dialogs.issue.Dialog;
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter;
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.registration.ssn.RegistrationSsnScreen;
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordScreen;
import com.ralrotec.ui.splash.SplashScreen;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonWithTable;
import com.pelleza.internal.r9_2;
import com.pelleza.internal.v9_2;
import com.pelleza.internal.w_2;
import com.pelleza.link.configuration.LinkTokenConfiguration;

import app.dispatch.LinkLoader;

import app.util.AppUtils;

import app.ui.util.ImageUtils;

import app.chart.CurrencyDetailsView;

import app.funds.confirm2.ConfirmFundsPresenter;

import app.registration.birthday.BirthdayPresenter;

import app.recurring.currency.AssetSelectPresenter;

import app.recurring.currency.AssetSelectView;

import app.calnebex.CreateZenriRexView;


import formatting.Formatting;

import app.navigation.Navigator;

import app.inject.ApiErrorParser;

import app.lock.ScreenOffLockReceiver;

import orderDetails.OrderDetailsPresenter;

import orderDetails.OrderDetailsView;

import app.portfolio.PortfolioViewModel2;

import app.transfer.available.DefaultAvailableTransferAssetsRepository;

import app.transfer.available.TransferAvailableAsset;

import app.signup.SignupView;

import app.settings.FavoritesState;

import registration.finish.ObbeRioPresenter;

import registration.finish.ObbeRioView;

import verification.ui.VerificationState;

import result.Result2;

import com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter;

import currency.details.CurrencyDetailsViewModel2;

import kotlin.text.StringsKt;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

// Runs one of several callbacks, chosen by kind, on the target object.
public final class SwitchingConsumer implements Consumer, ComponentFactory {
    /**
     * Selects the branch in both accept() and create(); the two methods read it independently.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first, then kind, the reverse of the field order.
     */
    public SwitchingConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds 3, 4, 6, 7, 10, 11, 14, 16 and 20 never read the emitted value.
     */
    @Override
    public void accept(Object obj) {
        // Category resource shared by the milestone events of kinds 3 and 16.
        Integer milestonesCategory = R.string.milestones_category;
        // Only kind 19 uses this, as a flag that verifyStatus is non-null.
        int i = 0;
        switch (this.kind) {
            case 0:
                UserRepository.handleWsTicket((UserRepository) this.target, (WsTicketResponse) obj);
                return;
            case 1:
                ((LinkLoader) this.target).loadLink((LinkTokenConfiguration) obj);
                return;
            case 2:
                ConfirmIdentityPresenter confirmIdentityPresenter = (ConfirmIdentityPresenter) this.target;
                ConfirmIdentityResponse response = (ConfirmIdentityResponse) obj;
                // The new-password screen takes the email from the presenter's screen and the
                // reset token and id from the response, then is wrapped in a SplashScreen; with no
                // router nothing is navigated.
                NewPasswordScreen screen = new NewPasswordScreen(confirmIdentityPresenter.screen.getEmail(), response.getPasswordResetToken(), response.getPasswordResetId());
                SplashScreen splashScreen = new SplashScreen(screen, null);
                Navigator navigator2 = confirmIdentityPresenter.router;
                if (navigator2 != null) {
                    navigator2.navigateTo(splashScreen, false, null);
                }
                return;
            case 3:
                LimitPresenter limitPresenter = (LimitPresenter) this.target;
                HashMap hashMap = new HashMap();
                AnalyticsDimension currencySymbol = AnalyticsDimension.CURRENCYSYMBOL;
                String sign = limitPresenter.assetSign;
                // Removes every "/USD" case-sensitively, so "BTC/USD" becomes "BTC" while
                // "btc/usd" stays unchanged; currency symbol and currency get the same value.
                hashMap.put(currencySymbol, StringsKt.replace(sign, "/USD", "", false));
                AnalyticsDimension currency = AnalyticsDimension.CURRENCY;
                String sign2 = limitPresenter.assetSign;
                hashMap.put(currency, StringsKt.replace(sign2, "/USD", "", false));
                AnalyticsDimension value = AnalyticsDimension.VALUE;
                // Rounds to amountScale with banker's rounding: at scale 2, 1.235 becomes 1.24 and
                // 1.225 becomes 1.22.
                BigDecimal scale = limitPresenter.amount.setScale(limitPresenter.amountScale, RoundingMode.HALF_EVEN);
                hashMap.put(value, scale);
                // Sell and buy differ only in the page title and milestone string; the revenue
                // entry from total is put into the shared map after the trade event call and
                // before the milestone call.
                if (limitPresenter.isSell()) {
                    limitPresenter.getAnalyticsModule().trackEvent(R.string.trade_triggered_slide_button, R.string.trade_limit_sell_page_title, null, hashMap);
                    AnalyticsDimension appsflyerEvent = AnalyticsDimension.APPSFLYERREVENUE;
                    hashMap.put(appsflyerEvent, Formatting.format(limitPresenter.total));
                    limitPresenter.getAnalyticsModule().trackEvent(R.string.milestones_submitted_limit_order_sell, milestonesCategory, null, hashMap);
                } else {
                    limitPresenter.getAnalyticsModule().trackEvent(R.string.trade_triggered_slide_button, R.string.trade_limit_buy_page_title, null, hashMap);
                    AnalyticsDimension appsflyerEvent2 = AnalyticsDimension.APPSFLYERREVENUE;
                    hashMap.put(appsflyerEvent2, Formatting.format(limitPresenter.total));
                    limitPresenter.getAnalyticsModule().trackEvent(R.string.milestones_submitted_limit_order_buy, milestonesCategory, null, hashMap);
                }
                // goBack runs before open, and each read of router is null-checked on its own.
                Navigator navigator3 = limitPresenter.router;
                if (navigator3 != null) {
                    navigator3.goBack();
                }
                Navigator navigator4 = limitPresenter.router;
                if (navigator4 != null) {
                    navigator4.open(new OrderCompletedScreen(limitPresenter.direction, limitPresenter.assetSign, OrderInfo.Type.LIMIT));
                }
                // The submit state is reset even when there is no router.
                limitPresenter.currencyInteractor.resetSubmitAction();
                return;
            case 4:
                DashboardViewModel presenter = (DashboardViewModel) this.target;
                presenter.contentHiddenState.setValue(Boolean.TRUE);
                return;
            case 5:
                CurrencyDetailsViewModel2 model = (CurrencyDetailsViewModel2) this.target;
                List prices = (List) obj;
                // Forwards the price list to priceSubject unchanged.
                model.priceSubject.accept(prices);
                return;
            case 6:
                CurrencyDetailsPresenter currencyDetailsPresenter = (CurrencyDetailsPresenter) this.target;
                FavoritesState favoritesState = currencyDetailsPresenter.favoriteCurrencyCoordinator;
                String symbol = currencyDetailsPresenter.screen.getCurrencySign();
                // Exact match of the currency sign against favoriteSymbols; the result is stored
                // on the presenter and also drives the view's toggle, so the two stay equal.
                boolean isFavorite = currencyDetailsPresenter.isFavorite = favoritesState.favoriteSymbols.contains(symbol);
                ((CurrencyDetailsView) currencyDetailsPresenter.view).setFavoriteEnabled(isFavorite);
                return;
            case 7:
                ConfirmFundsPresenter confirmFundsPresenter = (ConfirmFundsPresenter) this.target;
                confirmFundsPresenter.setWaiting(true);
                return;
            case 8:
                ZalneLorWithdrawPresenter zalneLorWithdrawPresenter = (ZalneLorWithdrawPresenter) this.target;
                TransferAvailableAsset asset = (TransferAvailableAsset) obj;
                // The asset is stored even when null; only a non-null asset re-rounds the value
                // and refreshes the views, and the loading indicator is hidden either way.
                zalneLorWithdrawPresenter.setAssetValue(asset);
                if (asset != null) {
                    // The current transfer value is rounded to the new asset's scale and written
                    // back, so onTransferCurrencyValueChanged below reads the rounded value.
                    BigDecimal roundedValue = zalneLorWithdrawPresenter.roundToAssetScale(zalneLorWithdrawPresenter.getTransferCurrencyValue());
                    zalneLorWithdrawPresenter.setTransferCurrencyValue(roundedValue);
                    zalneLorWithdrawPresenter.view.setCurrencyInfo(asset);
                    zalneLorWithdrawPresenter.view.showTransferCurrencyDetails(asset.availableToWithdraw, asset.withdrawalFee, asset.symbol);
                    zalneLorWithdrawPresenter.onTransferCurrencyValueChanged(zalneLorWithdrawPresenter.getTransferCurrencyValue());
                }
                zalneLorWithdrawPresenter.view.showLoadingIndicator(false);
                return;
            case 9:
                DefaultAvailableTransferAssetsRepository availableTransferAssetsRepositoryImpl = (DefaultAvailableTransferAssetsRepository) this.target;
                List<TransferAvailableAsset> assets = (List<TransferAvailableAsset>) obj;
                // Picks the first available asset when none is selected yet.
                if (!assets.isEmpty() && android.text.TextUtils.isEmpty(availableTransferAssetsRepositoryImpl.selectedAsset.get())) {
                    availableTransferAssetsRepositoryImpl.selectedAsset.set(assets.get(0).symbol);
                }
                return;
            case 10:
                OrderDetailsPresenter orderDetailsPresenter = (OrderDetailsPresenter) this.target;
                ((OrderDetailsView) orderDetailsPresenter.view).showLoading(true);
                return;
            case 11:
                ScreenOffLockReceiver screenOffLockReceiver = (ScreenOffLockReceiver) this.target;
                // Only sets the flag; this branch locks nothing itself.
                screenOffLockReceiver.lockPending = true;
                return;
            case 12:
                PortfolioViewModel2 portfolioViewModel2 = (PortfolioViewModel2) this.target;
                Throwable it6 = (Throwable) obj;
                // The error is parsed by ChartIconFactory.parseError and published to
                // portfolioState as a Result2.Failure instead of being rethrown.
                portfolioViewModel2.portfolioState.accept(new Result2.Failure(ChartIconFactory.parseError(it6)));
                return;
            case 13:
                CreateZenriRexPresenter createZenriRexPresenter = (CreateZenriRexPresenter) this.target;
                Throwable it7 = (Throwable) obj;
                CreateZenriRexView createZenriRexView = (CreateZenriRexView) createZenriRexPresenter.view;
                // Errors go through parseError and then the presenter's errorMapper before the
                // view shows them; kind 15 does the same with errorProcessor.
                createZenriRexView.showError(createZenriRexPresenter.errorMapper.process(ChartIconFactory.parseError(it7)));
                return;
            case 14:
                AssetSelectPresenter assetSelectPresenter = (AssetSelectPresenter) this.target;
                ((AssetSelectView) assetSelectPresenter.view).showLoading(true);
                return;
            case 15:
                RegistrationAddressPresenter presenter2 = (RegistrationAddressPresenter) this.target;
                Throwable t = (Throwable) obj;
                presenter2.view.showError(presenter2.errorProcessor.process(ChartIconFactory.parseError(t)));
                return;
            case 16:
                BirthdayPresenter birthdayPresenter = (BirthdayPresenter) this.target;
                // The milestone event carries no extra properties; the SSN screen opens with false
                // only when a router is set.
                birthdayPresenter.getAnalyticsModule().trackEvent(R.string.milestones_provided_date_of_birth, milestonesCategory, null, null);
                Navigator router2 = birthdayPresenter.router;
                if (router2 != null) {
                    router2.open(new RegistrationSsnScreen(false));
                }
                return;
            case 17:
                RegistrationEmailPresenter presenter3 = (RegistrationEmailPresenter) this.target;
                String email = (String) obj;
                SignupView view = (SignupView) presenter3.view;
                // SignupView's only String setter (the fragment fills the promo field with it).
                view.setReferralCode(email);
                return;
            case 18:
                ObbeRioInteractor obbeRioInteractor = (ObbeRioInteractor) this.target;
                VerificationState verificationState = (VerificationState) obj;
                if (verificationState instanceof VerificationState.Congratulations) {
                    // Only Congratulations clears the saved registration step by writing null;
                    // other states change nothing.
                    AppUtils.saveRegistrationStep(obbeRioInteractor.getPreferencesManager(), null);
                }
                return;
            case 19:
                ObbeRioPresenter obbeRioPresenter = (ObbeRioPresenter) this.target;
                VerificationState verificationState2 = (VerificationState) obj;
                // Empty removes the stored registration step and proceeds at once, skipping both
                // the screen update and the verification dialog below.
                boolean z2 = verificationState2 instanceof VerificationState.Empty;
                if (z2) {
                    obbeRioPresenter.interactor.preferencesManager.remove(PreferenceValue.Unsecure.RegistrationStep.INSTANCE);
                    obbeRioPresenter.proceedAfterVerification(true);
                } else if (!(obbeRioPresenter.pendingResult instanceof VerificationState.SubmittingDocuments) || !(verificationState2 instanceof VerificationState.IdentityRequested) && !(verificationState2 instanceof VerificationState.ResubmitDocuments)) {
                    // A null state is stored too, since instanceof is false for null, but nothing
                    // is tracked or shown for it.
                    obbeRioPresenter.pendingResult = verificationState2;
                    if (verificationState2 != null) {
                        if (verificationState2 instanceof VerificationState.Congratulations) {
                            // IdentityRequested and VerifyingEmail share the reviewing page title;
                            // any other state is shown with no screen event.
                            obbeRioPresenter.getAnalyticsModule().trackScreen(R.string.on_boarding_approved_page_title, obbeRioPresenter.getAnalyticsModule().getDefaultProperties());
                        } else if (verificationState2 instanceof VerificationState.EmailExpired) {
                            obbeRioPresenter.getAnalyticsModule().trackScreen(R.string.on_boarding_email_expired_page_title, obbeRioPresenter.getAnalyticsModule().getDefaultProperties());
                        } else if (verificationState2 instanceof VerificationState.VerifyEmail) {
                            obbeRioPresenter.getAnalyticsModule().trackScreen(R.string.on_boarding_verify_email_page_title, obbeRioPresenter.getAnalyticsModule().getDefaultProperties());
                        } else if (verificationState2 instanceof VerificationState.IdentityRequested) {
                            obbeRioPresenter.getAnalyticsModule().trackScreen(R.string.on_boarding_reviewing_page_title, obbeRioPresenter.getAnalyticsModule().getDefaultProperties());
                        } else if (verificationState2 instanceof VerificationState.VerifyingEmail) {
                            obbeRioPresenter.getAnalyticsModule().trackScreen(R.string.on_boarding_reviewing_page_title, obbeRioPresenter.getAnalyticsModule().getDefaultProperties());
                        }
                        ((ObbeRioView) obbeRioPresenter.view).showScreen(verificationState2);
                    }
                }
                // Runs for every non-Empty state, including updates dropped above and null.
                if (!z2) {
                    VerifyEmailResponseStatus verifyEmailResponseStatus = obbeRioPresenter.verifyStatus;
                    if (verifyEmailResponseStatus != null) {
                        i = 1;
                    }
                    // Shows the email verification result once.
                    if (i != 0 && !obbeRioPresenter.busy) {
                        obbeRioPresenter.busy = true;
                        // ALREADY_VERIFIED picks the already-verified dialog and any other
                        // non-null status picks the verified one. busy is set before the router
                        // check, so with no router this branch never opens the dialog later
                        // either.
                        Dialog.Success successEmailVerified = verifyEmailResponseStatus == VerifyEmailResponseStatus.ALREADY_VERIFIED
                                ? Dialog.Success.EmailAlreadyVerified.INSTANCE : Dialog.Success.EmailVerified.INSTANCE;
                        Navigator router3 = obbeRioPresenter.router;
                        if (router3 != null) {
                            router3.open(new PopUpDialogScreen(successEmailVerified, null, 2));
                        }
                    }
                }
                return;
            case 20:
                PhoneVerificationRepository phoneVerificationPresenter = (PhoneVerificationRepository) this.target;
                // Writes Boolean.FALSE through setPhoneNotVerified into the repository's
                // preferences, cast to PreferencesManager.
                ImageUtils.setPhoneNotVerified((PreferencesManager) phoneVerificationPresenter.preferences, Boolean.FALSE);
                return;
            case 22:
                r9_2.a((r9_2) this.target, (v9_2.c_2) obj);
                return;
            // Kind 21, negative kinds and kinds above 22 all land here, so such instances need a
            // w_2 target.
            default:
                w_2.a((w_2) this.target, (ButtonWithTable.ButtonWithTablePane.Rendering) obj);
                return;
        }
    }

    /**
     * Kind 0 hands back the stored target as the component and ignores the container.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return this.target;
            default:
                // The registrar's own NDK component factory (its getComponents() lists it first).
                return ((CrashlyticsNdkRegistrar) this.target).getComponents().get(0).getFactory().create(container);
        }
    }
}
