/*
 * Routes many small RxJava callbacks through one Consumer whose integer kind, fixed at
 * construction, picks the reaction that accept runs against the stored target. Each branch casts
 * the target and the incoming value to the types its kind expects. A target or value that does not
 * match its kind fails with a ClassCastException only when accept runs. The reactions clear cached
 * Maybe fields, validate and submit limit orders, show mapped errors or loading states in views,
 * refresh price subscriptions, and save registration steps. No state is shared between kinds;
 * every effect lands on fields or collaborators of the target.
 */
package app.inappmessaging;


import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import app.account2.AccountPresenter;
import app.account2.AccountView;
import app.asset.AssetDetails;
import app.asset.DashboardState;
import app.util.AppUtils;
import app.camera.support.ChartIconFactory;
import app.dashboard.stats.DashboardViewModel2;
import email.change.ChangeEmailViewModel;
import app.errors.ErrorPresenter;
import app.errors.ErrorView;
import app.history.orders.OrderDetailsFull;
import app.inject.Presenter;
import login.LoginPresenter;
import loyalty4.LoyaltyMessageProvider;
import loyalty4.LoyaltyMessageProviderImpl;
import app.navigation.Navigator;
import orderDetails.OrderDetailsPresenter;
import app.otp.OtpPresenter;
import otpverification.VerificationCodePresenter;
import otpverification.VerificationCodeView;
import data.personalinfo.PersonalInfoRepository;
import verify.PhoneVerificationRepository;
import portfolio2.Portfolio;
import portfolio2.Position;
import com.ralrotec.ui.profile.presentation.ProfilePresenter;
import app.recurring.currency.AssetSelectPresenter;
import app.recurring.currency.AssetSelectView;
import zenrirex.ZenriRexDetails;
import zenrirex.details.ZenriRexDetailsPresenter;
import app.referral2.ReferralPresenter;
import app.referral2.ReferralView;
import registration.finish.ObbeRioPresenter;
import registration.finish.ObbeRioView;
import app.resetpw.NewPasswordPresenter;
import transfer.details2.TransferDetailsPresenter;
import transfer.details2.TransferDetailsView;
import app.transfers.state.ResultState;
import app.ui.support.Event;
import app.user.UserInfo;
import app.verification2.VerificationCodeViewModel;
import verify.VerifyPresenter;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails;
import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo;
import com.ralrotec.ui.MainScreen;
import com.ralrotec.ui.currency.AbstractPricesInteractor;
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter;
import com.ralrotec.ui.currency.main.domain.SubmitAction;
import com.ralrotec.ui.currency.market.presentation.MarketPresenter;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.dialogs.error.DialogScreen;
import com.ralrotec.ui.dialogs.issue.Dialog;
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen;
import com.ralrotec.ui.history.orders.ui.paging.OrdersDataSource;
import com.ralrotec.ui.history.transfers.ui.paging.TransfersDataSource;
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.resetpw.fragment.newpw.domain.InvalidDataException;
import com.ralrotec.ui.utils.DialogType;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Consent;
import com.pelleza.internal.m0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import app.inappmessaging.c2_2;
import app.inappmessaging.g0_2;
import app.inappmessaging.v1_2;

/**
 * One instance binds one target to one kind, so a single class can serve as many different
 * subscribe callbacks.
 */
public final class ActionConsumer implements Consumer {
    /**
     * Kinds 0 to 28 have their own case in accept; any other value, negative ones included, falls
     * to the default branch, which needs an m0 target.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and changes; its class must match the kind or accept
     * throws.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched pair goes unnoticed until the first value arrives.
     */
    public ActionConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.kind;
        switch (type) {
            // Kinds 0 and 1 ignore the argument and only overwrite a field of the target with
            // MaybeEmpty.INSTANCE.
            case 0:
                ((g0_2) this.target).b = (Maybe<xi.b_2>) (Maybe) MaybeEmpty.INSTANCE;
                return;
            case 1:
                ((c2_2) this.target).c = (Maybe<v1_2>) (Maybe) MaybeEmpty.INSTANCE;
                return;
            // Kind 2 reacts to a submit action on the limit screen; any action other than
            // SubmitAction.Limit is ignored.
            case 2:
                final LimitPresenter limitPresenter = (LimitPresenter) this.target;
                SubmitAction action = (SubmitAction) obj;
                if (action == SubmitAction.Limit) {
                    limitPresenter.clearErrors();
                    // When validation fails no order is sent, and the submit state is reset so the
                    // user can submit again.
                    if (limitPresenter.validateOrder()) {
                        // If the order would drop the user's loyalty tier, the order is not
                        // submitted; the submit state is reset and a warning dialog is shown
                        // instead.
                        if (limitPresenter.positionSource.wouldDropTier(limitPresenter.assetSign, limitPresenter.direction, limitPresenter.amount)) {
                            limitPresenter.currencyInteractor.resetSubmit();
                            Navigator router = limitPresenter.router;
                            // With no router the warning is skipped, but resetSubmit has already
                            // run, so the screen is not left waiting.
                            if (router != null) {
                                router.showDialog(new PopUpDialogScreen(new Dialog.Warning.LoyaltyLevelDown(LoyaltyMessageProvider.MessageDefaults.buildMessage(limitPresenter.positionSource, false, 1, null)), null, 2));
                            }
                        } else {
                            limitPresenter.submitOrder();
                        }
                    } else {
                        limitPresenter.currencyInteractor.resetSubmit();
                    }
                }
                break;
            // Kind 3 handles a failed market order by showing the error's message, or a fixed
            // fallback text when the message is null.
            case 3:
                final MarketPresenter marketPresenter = (MarketPresenter) this.target;
                Throwable throwable = (Throwable) obj;
                RuntimeException error = ChartIconFactory.toRuntimeException(throwable);
                Navigator navigator = marketPresenter.router;
                if (navigator != null) {
                    String message = error.getMessage();
                    navigator.showDialog(new DialogScreen(message == null ? "Failed to place order" : message, DialogType.ERROR, null, null, null, null, 60));
                }
                // Runs whether or not a router exists, so the submit state is always reset after a
                // failure.
                marketPresenter.currencyInteractor.resetSubmit();
                break;
            // Kind 4 builds a sign plus "/USD" pair for each dashboard asset and subscribes only
            // to pairs not yet recorded; for example, assets BTC and ETH with subscribedPairs
            // holding "BTC/USD" subscribe just "ETH/USD".
            case 4:
                final DashboardViewModel2 dashboardViewModel2 = (DashboardViewModel2) this.target;
                DashboardState dashboardState = (DashboardState) obj;
                Iterable assets = dashboardState.assets;
                ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(assets, 10));
                Iterator<AssetDetails> assetIterator = ((Iterable<AssetDetails>) assets).iterator();
                while (assetIterator.hasNext()) {
                    pairs.add(Intrinsics.stringPlus(assetIterator.next().sign, "/USD"));
                }
                ArrayList unsubscribedPairs = new ArrayList();
                Iterator pairIterator = pairs.iterator();
                while (pairIterator.hasNext()) {
                    String pair = (String) pairIterator.next();
                    if (!dashboardViewModel2.subscribedPairs.contains(pair)) {
                        unsubscribedPairs.add(pair);
                    }
                }
                // Converting to a set removes duplicates when two assets share a sign.
                Set newPairs = CollectionsKt.toSet(unsubscribedPairs);
                // Pairs are recorded before subscribing, so later states skip them; when every
                // pair is already known, subscribe receives an empty set.
                dashboardViewModel2.subscribedPairs.addAll(newPairs);
                dashboardViewModel2.priceRepository.subscribe(newPairs);
                break;
            // Kind 5 stores the new KYC status before calling updateActions.
            case 5:
                final CurrencyDetailsPresenter currencyDetailsPresenter = (CurrencyDetailsPresenter) this.target;
                KycStatus kycStatus = (KycStatus) obj;
                currencyDetailsPresenter.kycStatus = kycStatus;
                currencyDetailsPresenter.updateActions();
                break;
            case 6:
                // Kind 6 stores the order details even when they are null, but only passes
                // non-null details to the view.
                final OrderDetailsPresenter orderDetailsPresenter = (OrderDetailsPresenter) this.target;
                OrderDetailsFull orderDetailsFull = (OrderDetailsFull) obj;
                orderDetailsPresenter.orderDetails = orderDetailsFull;
                if (orderDetailsFull != null) {
                    orderDetailsPresenter.view.showOrderDetails(orderDetailsFull);
                    break;
                }
                break;
            case 7:
                // Kinds 7, 15 and 19 ignore the value and only switch the view's loading indicator
                // on.
                final Presenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                ((TransferDetailsView) transferDetailsPresenter.view).showLoading(true);
                break;
            case 8:
                // Kind 8 ignores the value and pushes Loading into the orders state stream; kind 9
                // pushes Idle into the transfers stream.
                final OrdersDataSource ordersDataSource = (OrdersDataSource) this.target;
                ordersDataSource.stateProcessor.onNext(ResultState.Loading.INSTANCE);
                break;
            case 9:
                final TransfersDataSource transfersDataSource = (TransfersDataSource) this.target;
                transfersDataSource.stateProcessor.onNext(ResultState.Idle.INSTANCE);
                break;
            case 10:
                // Kind 10 converts the throwable to a RuntimeException, maps it through the error
                // processor and shows the result; kinds 14, 17, 20, 24, 27 and, for most errors,
                // 25 follow the same pattern.
                final LoginPresenter loginPresenter = (LoginPresenter) this.target;
                Throwable loginError = (Throwable) obj;
                loginPresenter.view.showError(loginPresenter.errorProcessor.process(ChartIconFactory.toRuntimeException(loginError)));
                break;
            case 11:
                final LoyaltyMessageProviderImpl loyaltyMessageProviderImpl = (LoyaltyMessageProviderImpl) this.target;
                // Kind 11 expects the pair's first element to be the user's loyalty info and the
                // second to be the program details.
                Pair pair = (Pair) obj;
                loyaltyMessageProviderImpl.userLoyaltyInfo = (UsersLoyaltyInfo) pair.getFirst();
                loyaltyMessageProviderImpl.loyaltyProgramDetails = (LoyaltyProgramDetails) pair.getSecond();
                break;
            case 12:
                // Kind 12 collects the sign of every portfolio position into symbols before
                // calling buildUsdPairs.
                final AbstractPricesInteractor abstractPricesInteractor = (AbstractPricesInteractor) this.target;
                final Portfolio portfolio = (Portfolio) obj;
                Iterable positions = portfolio.positions;
                ArrayList<String> symbols = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));
                Iterator<Position> positionIterator = ((Iterable<Position>) positions).iterator();
                while (positionIterator.hasNext()) {
                    symbols.add(positionIterator.next().sign);
                }
                abstractPricesInteractor.symbols = symbols;
                List<String> usdPairs = abstractPricesInteractor.buildUsdPairs();
                // The previous list is captured before it is overwritten, so resubscribe receives
                // the old pairs while usdPairs already holds the new ones.
                List<String> oldPairs = abstractPricesInteractor.usdPairs;
                abstractPricesInteractor.usdPairs = usdPairs;
                abstractPricesInteractor.resubscribe(oldPairs);
                break;
            case 13:
                // Kind 13 hands the throwable to the controller's static error handler.
                RegistrationControllerImpl.handleError((RegistrationControllerImpl) this.target, (Throwable) obj);
                break;
            case 14:
                // This kind maps the error through sessionManager rather than an errorProcessor.
                final VerificationCodePresenter verificationCodePresenter = (VerificationCodePresenter) this.target;
                Throwable codeError = (Throwable) obj;
                ((VerificationCodeView) verificationCodePresenter.view).showError(verificationCodePresenter.sessionManager.process(ChartIconFactory.toRuntimeException(codeError)));
                break;
            case 15:
                final Presenter accountPresenter = (AccountPresenter) this.target;
                ((AccountView) accountPresenter.view).showLoading(true);
                break;
            case 16:
                // Kind 16 re-shows the last loaded details, if any, before showing the error, so
                // the screen keeps its content beside the message.
                final ZenriRexDetailsPresenter zenriRexDetailsPresenter = (ZenriRexDetailsPresenter) this.target;
                Throwable detailsError = (Throwable) obj;
                ZenriRexDetails zenriRexDetails = zenriRexDetailsPresenter.details;
                if (zenriRexDetails != null) {
                    zenriRexDetailsPresenter.view.showDetails(zenriRexDetails);
                }
                zenriRexDetailsPresenter.view.showError(zenriRexDetailsPresenter.errorProcessor.process(ChartIconFactory.toRuntimeException(detailsError)));
                break;
            case 17:
                final ErrorPresenter errorPresenter = (ErrorPresenter) this.target;
                Throwable presenterError = (Throwable) obj;
                ((ErrorView) errorPresenter.view).showError(errorPresenter.errorProcessor.process(ChartIconFactory.toRuntimeException(presenterError)));
                break;
            case 18:
                final Presenter assetSelectPresenter = (AssetSelectPresenter) this.target;
                // Kind 18 fills the view with the received assets and only then hides the loading
                // indicator.
                List availableAssets = (List) obj;
                AssetSelectView assetSelectView = (AssetSelectView) assetSelectPresenter.view;
                assetSelectView.setItems(availableAssets);
                ((AssetSelectView) assetSelectPresenter.view).showLoading(false);
                break;
            case 19:
                final Presenter referralPresenter = (ReferralPresenter) this.target;
                ((ReferralView) referralPresenter.view).showLoading(true);
                break;
            case 20:
                // Kind 20 wraps the mapped error in an Event before posting it to mutableError.
                final ChangeEmailViewModel changeEmailViewModel = (ChangeEmailViewModel) this.target;
                Throwable emailError = (Throwable) obj;
                changeEmailViewModel.mutableError.setValue(new Event<>(changeEmailViewModel.errorProcessor.process(ChartIconFactory.toRuntimeException(emailError))));
                break;
            case 21:
                // Kind 21 ignores the value and disables the view's buttons.
                final Presenter obbeRioPresenter = (ObbeRioPresenter) this.target;
                ((ObbeRioView) obbeRioPresenter.view).enableButtons(false);
                break;
            case 22:
                // Kinds 22 and 23 ignore the value and save the next registration step: VERIFYING
                // after personal info, ADDRESS after phone verification.
                final PersonalInfoRepository personalInfoRepository = (PersonalInfoRepository) this.target;
                Regex regex = PersonalInfoRepository.ssnPattern;
                AppUtils.saveRegistrationStep(personalInfoRepository.preferences, RegistrationStep.VERIFYING);
                break;
            case 23:
                final PhoneVerificationRepository phoneVerifier = (PhoneVerificationRepository) this.target;
                AppUtils.saveRegistrationStep((PreferencesManager) phoneVerifier.preferences, RegistrationStep.ADDRESS);
                break;
            case 24:
                // Kind 24 maps errors with toUserError instead of process.
                VerifyPresenter verifyPresenter = (VerifyPresenter) this.target;
                Throwable verifyError = (Throwable) obj;
                ((verify.VerifyView) verifyPresenter.view).showError(verifyPresenter.errorProcessor.toUserError(ChartIconFactory.toRuntimeException(verifyError)));
                break;
            case 25:
                final NewPasswordPresenter newPasswordPresenter = (NewPasswordPresenter) this.target;
                Throwable passwordError = (Throwable) obj;
                // An InvalidDataException produces no view call here; any other error is mapped
                // and shown.
                if (!(passwordError instanceof InvalidDataException)) {
                    newPasswordPresenter.view.showError(newPasswordPresenter.errorProcessor.process(ChartIconFactory.toRuntimeException(passwordError)));
                    break;
                }
                break;
            case 26:
                // Kind 26 ignores the value and navigates to the main screen.
                final VerificationCodeViewModel verificationCodeViewModel = (VerificationCodeViewModel) this.target;
                verificationCodeViewModel.navigator.navigateTo(new MainScreen(null, null, false, false, 14), true, null);
                break;
            case 27:
                final OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Throwable otpError = (Throwable) obj;
                otpPresenter.view.showError(otpPresenter.errorProcessor.process(ChartIconFactory.toRuntimeException(otpError)));
                break;
            case 28:
                // Kind 28 shows the user info only when it carries a non-null userID; otherwise
                // the value is dropped.
                final ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                final UserInfo userInfo = (UserInfo) obj;
                String userId = userInfo.userID;
                if (userId != null) {
                    profilePresenter.view.showUserInfo(userInfo);
                }
                break;
            // Reached by every kind outside 0 to 28; the target must be an m0 and the value a
            // Consent.ConsentPane.Rendering.
            default:
                m0.a((m0) this.target, (Consent.ConsentPane.Rendering) obj);
                break;
        }
    }
}
