/*
 * One Consumer class serves many reactive subscriptions. Each instance fixes a kind number and a
 * target at construction, and accept casts the target and the value to the types its branch
 * expects. Across the branches, the work is one of the following: forwarding the value to a Relay,
 * turning a Throwable into an error shown by a presenter's view, switching a loading or progress
 * indicator on, storing a received value on the target, or passing a rendering to a static method
 * of the target's class. Kinds 0, 3, 11, 17 and 19, negatives and anything above 22 all reach the
 * default branch.
 */
package app.dispatch;

import app.delegates.AnalyticsDelegate;
import app.camera.support.ChartIconFactory;
import app.torrivik.ZalneLorDepositPresenter;
import app.funds.confirm2.ConfirmFundsPresenter;
import app.funds.confirm2.ConfirmFundsView;
import app.funds.transfer.TransferView;
import app.funds.transfer2.TransferAssetsViewModel;
import app.funds.transfer2.TransferEligibilityCheck;
import app.navigation.Navigator;
import app.referral2.ReferralPresenter;
import app.verification.ResendMessages;

import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.data.network.data.AccountVerificationStatus;
import com.ralrotec.data.network.data.AccountVerificationSubStatus;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.ReferralDetails;
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter;
import com.ralrotec.ui.currency.main.presentation.CurrencyPresenter;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import com.ralrotec.ui.lock.LockScreenViewModel;
import com.ralrotec.ui.portfolio.ui.PortfolioFragment;
import com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel;
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.registration.name.presentation.RegistrationNamePresenter;
import com.pelleza.internal.a0_2;
import com.pelleza.internal.j_2;
import com.pelleza.internal.m5_2;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonList;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonWithWebview;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.OrderedList;

import com.jakewharton.rxrelay2.Relay;
import funds.transfer.SelectTransferCurrencyPresenter;
import funds.transfer.SelectTransferCurrencyView;
import kyc.KycStatusRepository;
import timber.log.Timber;
import orderDetails.OrderDetailsPresenter;
import orderDetails.OrderDetailsView;
import prefs.PreferenceManagerHelperKt;
import zenrirex.details.ZenriRexDetailsPresenter;
import sms.verify.VerifyPhonePresenter;
import ssn.SsnPresenter;
import ssn.SsnView;
import transfer.TransferDirectionState;
import transfer.details2.TransferDetailsPresenter;
import transfer.details2.TransferDetailsView;
import ui.events.DashboardEvent;
import ui.trade.TradeView;
import verification.ui.VerificationState;

import java.util.HashMap;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several callbacks on the accepted value; {@code kind} selects the callback
 * and {@code target} is the object it works on.
 */
public final class CallbackDispatcher implements Consumer {

    /**
     * Its type must match what the kind's branch casts to; a mismatch throws ClassCastException on
     * the first accept, not at construction.
     */
    public final Object target;

    /**
     * Chooses the branch in accept; the constructor does not validate it.
     */
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        switch (kind) {
            // Forwards the value unchanged, whatever its type.
            case 1: {
                ((Relay) this.target).accept(value);
                break;
            }
            case 2: {
                CurrencyPresenter this$02 = (CurrencyPresenter) this.target;
                Boolean waitingStarted = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                TradeView tradeView = (TradeView) this$02.d;
                // A null emission throws here, before setWaiting is reached.
                Intrinsics.checkNotNullExpressionValue(waitingStarted, "waitingStarted");
                tradeView.setWaiting(waitingStarted.booleanValue());
                break;
            }
            case 4: {
                ZalneLorDepositPresenter this$04 = (ZalneLorDepositPresenter) this.target;
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Error path shared with kinds 12, 14 and 20: the Throwable goes through
                // ChartIconFactory.toError, then the target's errorProcessor, and the result is
                // shown; only this kind uses showErrorWithRetry.
                this$04.view.showErrorWithRetry(this$04.errorProcessor.process(ChartIconFactory.toError(throwable)));
                break;
            }
            // Kinds 5, 6, 8, 9 and 18 ignore the value and only switch an indicator on; none of
            // these branches switches it off.
            case 5: {
                FundsPresenter fundsPresenter = (FundsPresenter) this.target;
                Intrinsics.checkNotNullParameter(fundsPresenter, "this$0");
                ((TransferView) fundsPresenter.getViewState()).showWaiting(true);
                break;
            }
            case 6: {
                SelectTransferCurrencyPresenter this$05 = (SelectTransferCurrencyPresenter) this.target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ((SelectTransferCurrencyView) this$05.getViewState()).setProgressVisible(true);
                break;
            }
            case 7: {
                TransferAssetsViewModel this$06 = (TransferAssetsViewModel) this.target;
                TransferDirectionState transferDirectionState = (TransferDirectionState) value;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // The new state is stored before the pending check is replayed, so the replayed
                // check runs after eligibility is updated.
                this$06.eligibility = transferDirectionState;
                TransferEligibilityCheck transferEligibilityCheck = this$06.lastCheck;
                if (transferEligibilityCheck != null) {
                    this$06.checkEligibility(transferEligibilityCheck);
                    // Cleared after the replay, so a pending check runs once and later emissions
                    // only update eligibility.
                    this$06.lastCheck = null;
                    break;
                }
                break;
            }
            case 8: {
                OrderDetailsPresenter orderDetailsPresenter = (OrderDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(orderDetailsPresenter, "this$0");
                ((OrderDetailsView) orderDetailsPresenter.getViewState()).showLoading(true);
                break;
            }
            case 9: {
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(transferDetailsPresenter, "this$0");
                ((TransferDetailsView) transferDetailsPresenter.getViewState()).showLoading(true);
                break;
            }
            case 10: {
                LockScreenViewModel this$07 = (LockScreenViewModel) this.target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // The value is ignored; each emission sets the authenticating state to true.
                this$07.authenticatingState.setValue(Boolean.TRUE);
                break;
            }
            case 12: {
                ZenriRexDetailsPresenter zenriRexDetailsPresenter = (ZenriRexDetailsPresenter) this.target;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(zenriRexDetailsPresenter, "this$0");
                zenriRexDetailsPresenter.view.showError(zenriRexDetailsPresenter.errorProcessor.process(ChartIconFactory.toError(error)));
                break;
            }
            case 13: {
                ReferralPresenter referralPresenter = (ReferralPresenter) this.target;
                Intrinsics.checkNotNullParameter(referralPresenter, "this$0");
                // Stored even when null; the view is updated only for non-null details, so a null
                // emission replaces the stored details without touching the view.
                referralPresenter.referralDetails = (ReferralDetails) value;
                ReferralDetails referralDetails = referralPresenter.referralDetails;
                if (referralDetails != null) {
                    referralPresenter.view.showReferralDetails(referralDetails);
                    break;
                }
                break;
            }
            case 14: {
                RegistrationEmailPresenter registrationEmailPresenter = (RegistrationEmailPresenter) this.target;
                Throwable error2 = (Throwable) value;
                Intrinsics.checkNotNullParameter(registrationEmailPresenter, "this$0");
                registrationEmailPresenter.view.showError(registrationEmailPresenter.errorProcessor.process(ChartIconFactory.toError(error2)));
                break;
            }
            case 15: {
                ObbeRioInteractor obbeRioInteractor = (ObbeRioInteractor) this.target;
                KycStatus kycStatus = (KycStatus) value;
                Intrinsics.checkNotNullParameter(obbeRioInteractor, "this$0");
                // Every emission pushes DocumentsReviewing, whichever KycStatus arrives; the cast
                // still throws if the value has another type.
                obbeRioInteractor.getStateRelay().accept(VerificationState.DocumentsReviewing.INSTANCE);
                break;
            }
            case 16: {
                KycStatusRepository this$09 = (KycStatusRepository) this.target;
                Pair pair = (Pair) value;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                // The pair's first element is the status and the second is the sub-status; both
                // are written to the target's preferencesManager, status first.
                AccountVerificationStatus accountVerificationStatus = (AccountVerificationStatus) pair.getFirst();
                AccountVerificationSubStatus accountVerificationSubStatus = (AccountVerificationSubStatus) pair.getSecond();
                PreferenceManagerHelperKt.setVerificationStatus(this$09.preferencesManager, accountVerificationStatus);
                PreferenceManagerHelperKt.setVerificationSubStatus(this$09.preferencesManager, accountVerificationSubStatus);
                break;
            }
            case 18: {
                SsnPresenter ssnPresenter = (SsnPresenter) this.target;
                Intrinsics.checkNotNullParameter(ssnPresenter, "this$0");
                ((SsnView) ssnPresenter.getViewState()).showLoadingIndicator(true);
                break;
            }
            case 20: {
                VerifyPhonePresenter verifyPhonePresenter = (VerifyPhonePresenter) this.target;
                Throwable error4 = (Throwable) value;
                Intrinsics.checkNotNullParameter(verifyPhonePresenter, "this$0");
                verifyPhonePresenter.view.showError(verifyPhonePresenter.errorProcessor.process(ChartIconFactory.toError(error4)));
                break;
            }
            case 21: {
                // Kinds 21, 22 and the default each pass the target and the cast rendering to the
                // static method a of the target's own class.
                a0_2.a((a0_2) this.target, (ButtonWithWebview.ButtonWithWebviewPane.Rendering) value);
                break;
            }
            case 22: {
                j_2.a((j_2) this.target, (ButtonList.ButtonListPane.Rendering) value);
                break;
            }
            default: {
                m5_2.a((m5_2) this.target, (OrderedList.OrderedListPane.Rendering) value);
                break;
            }
        }
    }
}
