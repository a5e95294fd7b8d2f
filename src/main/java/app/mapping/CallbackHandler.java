/*
 * Routes many unrelated RxJava callbacks through one class: each instance pairs a target object
 * with an integer kind, and accept() or test() switches on that kind to cast the target and the
 * emitted value to the types that branch expects. Most accept() branches turn a result or error
 * into presenter, view, router or analytics work, such as showing user-facing errors, navigating
 * after a transfer or updating the dashboard selection. test() has its own check for kind 0 and a
 * default branch for every other kind. A kind paired with the wrong target or value type fails
 * with ClassCastException inside its branch.
 */
package app.mapping;

import app.camera.support.ChartIconFactory;

import android.view.View;

import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.VerifyEmailResponseStatus;
import com.ralrotec.data.network.data.WsTicketResponse;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.currency.main.CurrencyContext;
import com.ralrotec.ui.dashboard.ui.DashboardViewModel;
import com.ralrotec.ui.dashboard.ui.SearchPlugin;
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen;
import com.ralrotec.ui.dialogs.error.DialogScreen;
import com.ralrotec.ui.funds.base.model.TransferDirection;
import com.ralrotec.ui.funds.complete.FundingCompletedScreen;
import com.ralrotec.ui.funds.zalnelor.withdraw.initiated.WithdrawalInitiatedDialogScreen;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptScreen;
import com.ralrotec.ui.utils.DialogType;
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Challenge;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserInput;
import com.pelleza.internal.g0_2;
import com.pelleza.internal.h5_2;
import com.pelleza.internal.i2_2;
import com.pelleza.internal.r9_2;
import com.pelleza.internal.v8_2;

import app.inappmessaging.CaseFunction;


import app.navigation.Navigator;
import app.navigation.NavigationEvent;

import app.transfer.amount.CurrencyTransferView;

import app.news.NewsRepositoryImpl;
import app.funds.confirm2.ConfirmFundsPresenter;
import evmebex.ConfirmZalneLorWithdrawPresenter;
import app.ui.delegates.DelegatesAdapter;
import app.market.dashboard.BaseMarketFragment;
import kyc.DocumentsUploader;
import kyc.RegistrationState;
import ui.events.DashboardEvent;

import app.registration.birthday.BirthdayPresenter;
import app.registration.birthday.BirthdayView;
import app.resetpw.NewPasswordPresenter;
import app.verification2.VerificationCodeViewModel;
import app.otp.OtpPresenter;
import verify.VerifyPresenter;
import app.delegates.AnalyticsDelegate;

import currency.details.CurrencyDetailsViewModel2;
import recurring2.ConfirmCreateZenriRexPresenter;
import zenrirex.details.ZenriRexDetailsPresenter;
import transfer.details2.TransferDetailsPresenter;
import transfer.details2.TransferDetailsView;
import registration.finish.ObbeRioPresenter;
import app.observable.ResultMapper;
import app.dashboard.stats.ActionHandler;
import result.Result2;
import prefs.PreferenceManagerHelperKt;


import io.reactivex.Single;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;
import io.reactivex.internal.functions.Functions;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


/**
 * Implements both Consumer and Predicate so one constructor can build either callback; whichever
 * method the stream calls decides whether accept() or test() reads the kind.
 */
public final class CallbackHandler implements Consumer, Predicate {
    // Selects which callback accept() and test() run.
    public final int kind;
    /**
     * Receiver for the selected branch; its expected type changes with kind, such as a presenter,
     * view model, repository or a Function1 callback.
     */
    public final Object target;

    /**
     * Nothing is checked at construction; a mismatched target and kind only fails when accept() or
     * test() later casts the target.
     */
    public CallbackHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(final Object value) {
        // Analytics category shared by the milestone events logged in kinds 7 and 17.
        final int milestones_category = R.string.milestones_category;
        // Kinds 0, 1 and 4 have no case here and, like any other unlisted kind, fall to the
        // default branch, which casts the value to List.
        switch (kind) {
            case 2:
                // Forwards the ticket response to UserRepository's static g with the repository as
                // first argument.
                UserRepository.g((UserRepository) target, (WsTicketResponse) value);
                break;
            case 3:
                // Here the target is itself the onNext callback, so the emitted value is passed
                // straight to it.
                Function1 it = (Function1) target;
                Intrinsics.checkNotNullParameter(it, "$onNext");
                it.invoke(value);
                break;
            case 5:
                SearchPlugin this$02 = (SearchPlugin) target;
                List<String> result = (List) value;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                View view = this$02.suggestList;
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(result, "it");
                    // An empty list hides the suggestion view and a non-empty one shows it, e.g.
                    // three suggestions make it VISIBLE; a null view skips this step.
                    view.setVisibility(!result.isEmpty() ? View.VISIBLE : View.GONE);
                }
                DelegatesAdapter delegatesAdapter = this$02.suggestAdapter;
                if (delegatesAdapter != null) {
                    // The adapter's items are replaced with the emitted list itself, then
                    // notifyDataSetChanged redraws the rows; a null adapter skips both steps.
                    delegatesAdapter.items = result;
                }
                if (delegatesAdapter != null) {
                    delegatesAdapter.notifyDataSetChanged();
                }
                break;
            case 6:
                CurrencyDetailsViewModel2 this$03 = (CurrencyDetailsViewModel2) target;
                Throwable it2 = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                BehaviorRelay errorRelay = this$03.barDetailsSubject;
                // Converts the throwable with ChartIconFactory.toError and wraps it in a Failure,
                // so subscribers of barDetailsSubject receive the failure as an ordinary value.
                Result2.Failure dataRequestState = new Result2.Failure(ChartIconFactory.toError(it2));
                it2.printStackTrace();
                errorRelay.accept(dataRequestState);
                break;
            case 7:
                ConfirmFundsPresenter this$04 = (ConfirmFundsPresenter) target;
                Transfer transfer = (Transfer) value;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullExpressionValue(transfer, "transfer");
                // The asset symbol fills both CURRENCYSYMBOL and CURRENCY; VALUE takes the
                // transfer's amount while APPSFLYERREVENUE takes the amount held by the
                // presenter's screen.
                HashMap map = new HashMap<>();
                map.put(AnalyticsDimension.CURRENCYSYMBOL, transfer.getAssetSymbol());
                map.put(AnalyticsDimension.CURRENCY, transfer.getAssetSymbol());
                map.put(AnalyticsDimension.VALUE, transfer.getAmount());
                map.put(AnalyticsDimension.APPSFLYERREVENUE, this$04.screen.getAmount());
                TransferDirection transferDirection = this$04.screen.getDirection();
                // Only DEPOSIT and WITHDRAW log a milestone; any other direction logs nothing but
                // still navigates below.
                switch (transferDirection) {
                    case DEPOSIT:
                        this$04.getAnalyticsModule().l(R.string.milestones_submitted_deposit, milestones_category, null, map);
                        break;
                    case WITHDRAW:
                        this$04.getAnalyticsModule().l(R.string.milestones_submitted_withdrawal, milestones_category, null, map);
                        break;
                    default:
                        break;
                }
                Navigator router = this$04.router;
                if (router != null) {
                    // goBack runs before open, so the completed screen is opened after leaving the
                    // current one; the router field is re-read and null-checked before each use.
                    router.goBack();
                }
                Navigator router2 = this$04.router;
                if (router2 != null) {
                    TransferDirection transferType = this$04.screen.getDirection();
                    BigDecimal amount = this$04.screen.getAmount();
                    CurrencyContext contextType = this$04.screen.getCurrencyContext();
                    String receivingAddress = this$04.screen.getAssetName();
                    String currencyName = this$04.screen.getAssetSign();
                    // The first argument is always true here; direction, amount, asset name, asset
                    // sign and currency context are passed as read from the presenter's screen.
                    router2.open(new FundingCompletedScreen(true, transferType, amount, receivingAddress, currencyName, contextType));
                }
                break;
            case 8:
                ConfirmZalneLorWithdrawPresenter this$05 = (ConfirmZalneLorWithdrawPresenter) target;
                Transfer transfer2 = (Transfer) value;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullExpressionValue(transfer2, "transfer");
                Navigator router3 = this$05.router;
                if (router3 != null) {
                    // Calls goBack twice, then opens the withdrawal-initiated dialog with the
                    // emitted transfer; each step is skipped on its own if the router is null.
                    router3.goBack();
                }
                Navigator router4 = this$05.router;
                if (router4 != null) {
                    router4.goBack();
                }
                Navigator router5 = this$05.router;
                if (router5 != null) {
                    router5.open(new WithdrawalInitiatedDialogScreen(transfer2));
                }
                break;
            case 9:
                ZalneLorWithdrawPresenter this$06 = (ZalneLorWithdrawPresenter) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                ((CurrencyTransferView) this$06.view).showLoadingIndicator(true);
                break;
            case 10:
                TransferDetailsPresenter this$07 = (TransferDetailsPresenter) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                ((TransferDetailsView) this$07.view).enableCancelButton(false);
                ((TransferDetailsView) this$07.view).showLoading(true);
                break;
            case 11:
                NewsRepositoryImpl this$08 = (NewsRepositoryImpl) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // Clears the repository's page cache whatever the emitted value is.
                this$08.pageCache.clear();
                break;
            case 12:
                RegistrationControllerImpl this$09 = (RegistrationControllerImpl) target;
                RegistrationState it3 = (RegistrationState) value;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullExpressionValue(it3, "it");
                // The controller receives each emitted registration state in order; a null state
                // fails the check above before updateState runs.
                this$09.updateState(it3);
                break;
            case 13:
                ConfirmCreateZenriRexPresenter this$010 = (ConfirmCreateZenriRexPresenter) target;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "error");
                Navigator router6 = this$010.router;
                if (router6 != null) {
                    // Leaves the current screen first, then opens an error dialog whose message
                    // comes from toError and errorProcessor.toUserError; the four trailing dialog
                    // arguments are null.
                    router6.goBack();
                }
                Navigator router7 = this$010.router;
                if (router7 != null) {
                    DialogType style = DialogType.ERROR;
                    String message2 = this$010.errorProcessor.toUserError(ChartIconFactory.toError(error)).getMessage();
                    router7.open(new DialogScreen(message2, style, null, null, null, null));
                }
                break;
            case 14:
                ZenriRexDetailsPresenter this$011 = (ZenriRexDetailsPresenter) target;
                Throwable error2 = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                ((zenrirex.details.ZenriRexDetailsView) this$011.view).showError(this$011.errorProcessor.toUserError(ChartIconFactory.toError(error2)));
                break;
            case 15:
                BirthdayPresenter this$012 = (BirthdayPresenter) target;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                ((BirthdayView) this$012.view).showLoadingIndicator(true);
                break;
            case 16:
                DocumentsUploader this$013 = (DocumentsUploader) target;
                KycStatus kycStatus = (KycStatus) value;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // Stores both the status and the sub-status from the KYC response, in that order,
                // into the uploader's preferences.
                PreferenceManagerHelperKt.saveVerificationStatus(this$013.preferences, kycStatus.getAccountVerificationStatus());
                PreferenceManagerHelperKt.saveVerificationSubStatus(this$013.preferences, kycStatus.getAccountVerificationSubStatus());
                break;
            case 17:
                ObbeRioPresenter this$014 = (ObbeRioPresenter) target;
                VerifyEmailResponseStatus verifyStatus = (VerifyEmailResponseStatus) value;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                // The response status is kept on the presenter before the email-verification
                // milestone is logged and the status re-fetch starts.
                this$014.verifyStatus = verifyStatus;
                this$014.getAnalyticsModule().l(R.string.milestones_completed_email_verification, milestones_category, null, null);
                ObbeRioInteractor interactor = this$014.interactor;
                // Re-fetches the verification status and keeps the subscription in the interactor's disposables.
                Single verificationStatus = interactor.getVerificationStatusRepository().getVerificationStatus();
                ResultMapper resultMapper = new ResultMapper(interactor, 8);
                // Throws NullPointerException if the repository returned null, before any operator
                // is built.
                Objects.requireNonNull(verificationStatus);
                // The fetched result passes through ResultMapper kind 8 as a flatMap and then
                // CaseFunction kind 7 as a map, both bound to the interactor.
                SingleFlatMap flatMap = new SingleFlatMap(verificationStatus, resultMapper);
                CaseFunction caseFunction = new CaseFunction(interactor, 7);
                SingleMap mapped = new SingleMap(flatMap,
                        caseFunction);
                // The filter accepts every state, so each mapped value reaches ActionHandler kind
                // 18; an error goes to RxJava's missing-error handler and completion does nothing.
                io.reactivex.functions.Predicate<Object> filter = state -> true;
                Disposable disposable = new MaybeFilterSingle<>(mapped, filter).subscribe(new ActionHandler(interactor, 18), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                interactor.addDisposable(disposable);
                break;
            case 18:
                VerifyPresenter this$015 = (VerifyPresenter) target;
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                ((verify.VerifyView) this$015.view).showError(this$015.errorProcessor.toUserError(ChartIconFactory.toError(throwable)));
                break;
            case 19:
                NewPasswordPresenter this$016 = (NewPasswordPresenter) target;
                Throwable it4 = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                ((app.resetpw.NewPasswordView) this$016.view).showError(this$016.errorProcessor.toUserError(ChartIconFactory.toError(it4)));
                break;
            case 20:
                VerificationCodeViewModel this$017 = (VerificationCodeViewModel) target;
                Throwable it5 = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$017, "this$0");
                // Unlike the presenter branches, this posts the converted user error to the view
                // model's errorEvent instead of calling a view.
                this$017.errorEvent.setValue(this$017.errorProcessor.toUserError(ChartIconFactory.toError(it5)));
                break;
            case 21:
                OtpPresenter this$018 = (OtpPresenter) target;
                Throwable it6 = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                ((app.otp.OtpView) this$018.view).showError(this$018.errorProcessor.toUserError(ChartIconFactory.toError(it6)));
                break;
            case 22:
                BaseMarketFragment this$019 = (BaseMarketFragment) target;
                DashboardEvent dashboardEvent = (DashboardEvent) value;
                Intrinsics.checkNotNullParameter(this$019, "this$0");
                HashMap map2 = new HashMap<>();
                // Each event type triggers its own mix of analytics, interaction tracking and
                // presenter calls; an event of any other type builds the empty map and does
                // nothing else.
                if (dashboardEvent instanceof DashboardEvent.OnAssetClick) {
                    AnalyticsDimension analyticsDimension = AnalyticsDimension.CURRENCYSYMBOL;
                    DashboardEvent.OnAssetClick assetClick = (DashboardEvent.OnAssetClick) dashboardEvent;
                    map2.put(analyticsDimension, assetClick.assetSign);
                    // Position-cell events log with the fragment's layout id in the category
                    // position and the asset sign under CURRENCYSYMBOL.
                    this$019.getComponent().l(R.string.tapped_position_cell, this$019.getLayoutId(), null, map2);
                    AnalyticsDelegate.trackInteraction(this$019, null, 1);
                    BasePresenter basePresenter = this$019.getPresenter();
                    String assetSign = assetClick.assetSign;
                    String assetName = assetClick.assetName;
                    Objects.requireNonNull(basePresenter);
                    Intrinsics.checkNotNullParameter(assetSign, "assetSign");
                    Intrinsics.checkNotNullParameter(assetName, "assetName");
                    Navigator navigator2 = basePresenter.router;
                    if (navigator2 != null) {
                        // Opens details for the tapped asset through the base presenter's router,
                        // skipped if that router is null; sign and name must be non-null.
                        navigator2.open(new CurrencyDetailsScreen(assetSign, assetName));
                    }
                } else if (dashboardEvent instanceof DashboardEvent.OnTradeClick) {
                    AnalyticsDelegate.trackInteraction(this$019, null, 1);
                    // Trade, slider and header events cast the presenter to table.BasePresenter,
                    // so a fragment with another presenter type fails here.
                    table.BasePresenter presenter2 = (table.BasePresenter) this$019.getPresenter();
                    DashboardEvent.OnTradeClick tradeClick = (DashboardEvent.OnTradeClick) dashboardEvent;
                    presenter2.onTradeClick(tradeClick.assetSign, tradeClick.assetName);
                } else if (dashboardEvent instanceof DashboardEvent.OpenSliderClick) {
                    AnalyticsDimension analyticsDimension2 = AnalyticsDimension.CURRENCYSYMBOL;
                    DashboardEvent.OpenSliderClick openClick = (DashboardEvent.OpenSliderClick) dashboardEvent;
                    map2.put(analyticsDimension2, openClick.assetSign);
                    this$019.getComponent().l(R.string.slide_button_opened_position_cell, this$019.getLayoutId(), null, map2);
                    table.BasePresenter presenter3 = (table.BasePresenter) this$019.getPresenter();
                    String sign = openClick.assetSign;
                    Objects.requireNonNull(presenter3);
                    Intrinsics.checkNotNullParameter(sign, "assetSign");
                    // Opening a slider selects that asset's sign and reloads; closing one clears
                    // the selection with null and reloads.
                    presenter3.setSelectedSign(sign);
                    presenter3.reload();
                } else if (dashboardEvent instanceof DashboardEvent.CloseSliderClick) {
                    map2.put(AnalyticsDimension.CURRENCYSYMBOL, ((DashboardEvent.CloseSliderClick) dashboardEvent).assetSign);
                    this$019.getComponent().l(R.string.slide_button_closed_position_cell, this$019.getLayoutId(), null, map2);
                    table.BasePresenter presenter4 = (table.BasePresenter) this$019.getPresenter();
                    presenter4.setSelectedSign(null);
                    presenter4.reload();
                } else if (dashboardEvent instanceof DashboardEvent.HeaderClick) {
                    AnalyticsDelegate.trackInteraction(this$019, null, 1);
                    ((table.BasePresenter) this$019.getPresenter()).setStatsType(((DashboardEvent.HeaderClick) dashboardEvent).statsType);
                }
                break;
            case 23:
                // Kinds 23 to 25 and the default forward the target and value to a static a method
                // of the matching class.
                g0_2.a((g0_2) target, (Challenge.ChallengePane.Rendering) value);
                break;
            case 24:
                h5_2.a((h5_2) target, (Pair) value);
                break;
            case 25:
                r9_2.a((r9_2) target, (UserInput.UserInputPane.Rendering) value);
                break;
            default:
                // The value must be a List and the target a v8_2 here, or the casts throw.
                v8_2.a((v8_2) target, (List) value);
                break;
        }
    }

    /**
     * As a predicate, only kind 0 has its own check; every other kind defers to i2_2.a with the
     * value cast to Integer.
     */
    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 0:
                app.mainactivity.AccountSecurityGate this$0 = (app.mainactivity.AccountSecurityGate) target;
                OtpStatus it = (OtpStatus) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                PreferencesManager shouldUpdate = (PreferencesManager) this$0.b;
                Intrinsics.checkNotNullParameter(shouldUpdate, "<this>");
                // Passes every OTP status unless the stored secure email equals this fixed string;
                // the status itself is only null-checked, so the result depends on preferences
                // alone.
                return !Intrinsics.areEqual(shouldUpdate.get(PreferenceValue.Secure.Email.INSTANCE), "dev-admin@sample.example");
            default:
                return i2_2.a((i2_2) target, (Integer) value);
        }
    }
}
