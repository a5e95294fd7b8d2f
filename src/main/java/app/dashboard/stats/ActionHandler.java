/*
 * Turns one small object into many Rx callbacks: each instance pairs a target with a caseId and
 * can be passed wherever an Action, a Consumer or a Predicate is expected. The interface the
 * caller uses picks the method, and caseId then picks the branch. That branch casts target and the
 * incoming value to the types it needs, so a caseId paired with the wrong kind of target fails
 * with a ClassCastException. Consumer branches show errors, toggle loading, store values or push
 * them into relays; most Action branches clear a loading indicator; the Predicate filters live
 * prices by pair symbol.
 */
package app.dashboard.stats;

import app.address.AddressSearchView;
import app.camera.support.ChartIconFactory;
import app.funds.transfer.TransferView;
import app.navigation.Navigator;
import app.otp.OtpPresenter;
import app.otp.OtpView;
import app.password.reset.NewPasswordValidationModel;
import app.zenrirex.format.ZenriRexText;
import app.resetpw.NewPasswordPresenter;
import app.resetpw.NewPasswordView;
import app.transfers.state.ResultState;
import verify.VerifyPresenter;
import verify.VerifyView;
import login.LoginPresenter;
import login.LoginView;
import otpverification.VerificationCodePresenter;
import otpverification.VerificationCodeView;
import orderDetails.OrderDetailsPresenter;
import recurring2.ConfirmCreateZenriRexPresenter;
import app.calnebex.CreateZenriRexView;
import zenrirex.details.ZenriRexDetailsPresenter;
import zenrirex.details.ZenriRexDetailsView;
import zenrirex.ZenriRexDetails;
import lorlatia.ZenriRexWithAssets;
import kyc.RegistrationState;
import ssn.SsnPresenter;
import transfer.details.TransferDetails;
import transfer.details2.TransferDetailsPresenter;
import transfer.details2.TransferDetailsView;
import verification.ui.VerificationState;
import funds.transfer.SelectTransferCurrencyPresenter;
import funds.transfer.SelectTransferCurrencyView;
import email.change.ChangeEmailViewModel;

import com.ralrotec.R;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.TransactionType;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.socket.model.PriceLive;
import com.ralrotec.ui.activity.main.presentation.MainActivityPresenter;
import com.ralrotec.ui.currency.AbstractPricesInteractor;
import com.ralrotec.ui.dialogs.error.DialogScreen;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import com.ralrotec.ui.history.debit.paging.DebitCardTransactionsDataSource;
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl;
import com.ralrotec.ui.profile.presentation.ProfilePresenter;
import com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter;
import com.ralrotec.ui.recurring.buys.list.paging.LorlaTiaDataSource;
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptScreen;
import com.ralrotec.ui.utils.DialogType;
import com.jakewharton.rxrelay2.PublishRelay;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonWithAccordion;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelection;
import com.pelleza.internal.x9_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler implements Action, Consumer, Predicate {
    /**
     * The three methods share this one number but read it independently, so the same value means
     * unrelated things per method: caseId 3 opens a prompt in accept but clears a registration
     * loading flag in run.
     */
    public final int caseId;
    /**
     * The object each branch acts on. Most branches check it with checkNotNullParameter, which
     * throws on null rather than skipping; cases 5, 11, 24 and the default in accept cast and call
     * it without that check.
     */
    public final Object target;

    /**
     * Consumer entry: obj is whatever the upstream delivers, which is a Throwable for the error
     * branches, a Disposable for the branches that react to a subscription, or a data value.
     */
    @Override
    public void accept(Object obj) {
        switch (this.caseId) {
            case 3:
                MainActivityPresenter mainActivityPresenter = (MainActivityPresenter) this.target;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(mainActivityPresenter, "this$0");
                // With no router set, the prompt is skipped but the presenter is still marked
                // initialized.
                Navigator navigator = mainActivityPresenter.router;
                if (navigator != null) {
                    navigator.open(new TwoStepVerificationPromptScreen());
                }
                mainActivityPresenter.initialized = true;
                return;
            case 4:
                MarketRepositoryImpl marketRepositoryImpl = (MarketRepositoryImpl) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(marketRepositoryImpl, "this$0");
                // Reached from MarketRepositoryImpl.refreshAssets: the refreshed list goes into
                // pairsCache, so getPairsStream subscribers and the relay's current value both see
                // it.
                marketRepositoryImpl.pairsCache.accept(list);
                return;
            case 5:
                ((PublishRelay) this.target).accept((List) obj);
                return;
            case 6:
                FundsPresenter fundsPresenter = (FundsPresenter) this.target;
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(fundsPresenter, "this$0");
                ((TransferView) fundsPresenter.view).showError(fundsPresenter.getErrorProcessor().toUserError(ChartIconFactory.toError(it)));
                return;
            case 7:
                SelectTransferCurrencyPresenter selectTransferCurrencyPresenter = (SelectTransferCurrencyPresenter) this.target;
                Throwable it2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(selectTransferCurrencyPresenter, "this$0");
                ((SelectTransferCurrencyView) selectTransferCurrencyPresenter.view).showError(selectTransferCurrencyPresenter.getErrorMessageProvider().toUserError(ChartIconFactory.toError(it2)));
                return;
            case 8:
                DebitCardTransactionsDataSource debitCardTransactionsDataSource = (DebitCardTransactionsDataSource) this.target;
                // Only the call itself matters here; the Disposable is ignored.
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(debitCardTransactionsDataSource, "this$0");
                // Resets the data source's state to Idle through stateProcessor.offer; case 16
                // does the same for LorlaTiaDataSource.
                debitCardTransactionsDataSource.stateProcessor.offer(ResultState.Idle.INSTANCE);
                return;
            case 9:
                OrderDetailsPresenter orderDetailsPresenter = (OrderDetailsPresenter) this.target;
                Throwable it3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(orderDetailsPresenter, "this$0");
                orderDetailsPresenter.view.showError(orderDetailsPresenter.errorProcessor.toUserError(ChartIconFactory.toError(it3)));
                return;
            case 10:
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                Throwable it4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(transferDetailsPresenter, "this$0");
                transferDetailsPresenter.view.showError(transferDetailsPresenter.errorProcessor.toUserError(ChartIconFactory.toError(it4)));
                return;
            case 11:
                ((BehaviorRelay) this.target).accept((RegistrationState) obj);
                return;
            case 12:
                ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(profilePresenter, "this$0");
                // A null value throws here, so lorlaTiaAllowed is never set to null on this
                // path.
                Intrinsics.checkNotNullExpressionValue(bool, "enabled");
                profilePresenter.lorlaTiaAllowed = bool;
                return;
            case 13:
                ConfirmCreateZenriRexPresenter confirmCreateZenriRexPresenter = (ConfirmCreateZenriRexPresenter) this.target;
                ZenriRexWithAssets zenriRexWithAssets = (ZenriRexWithAssets) obj;
                Intrinsics.checkNotNullParameter(confirmCreateZenriRexPresenter, "this$0");
                // Throws on a null value before anything else runs, so the counter below is only
                // bumped for a real result.
                Intrinsics.checkNotNullExpressionValue(zenriRexWithAssets, "zenriRex");
                // The setup counter goes up once per call, before any navigation.
                confirmCreateZenriRexPresenter.preferencesManager.increment(PreferenceValue.Unsecure.LorlaTiaSetup.INSTANCE);
                Navigator navigator2 = confirmCreateZenriRexPresenter.router;
                if (navigator2 != null) {
                    // Two goBack calls pop two screens. The router is read again each time, and a
                    // missing router skips that step without stopping the rest.
                    navigator2.goBack();
                }
                Navigator navigator3 = confirmCreateZenriRexPresenter.router;
                if (navigator3 != null) {
                    navigator3.goBack();
                }
                // The message argument is the formatted total, one space, then the interval
                // description read from resources; a total "X" and interval text "Y" give "X Y",
                // which fills the scheduled template.
                String str = ZenriRexText.formatTotalValue(zenriRexWithAssets) + " " + confirmCreateZenriRexPresenter.resourceProvider.getString(ZenriRexText.intervalDescriptionRes(zenriRexWithAssets.buy.getInterval()));
                Navigator navigator4 = confirmCreateZenriRexPresenter.router;
                if (navigator4 != null) {
                    navigator4.open(new DialogScreen(confirmCreateZenriRexPresenter.resourceProvider.getFormattedString(R.string.your_recurring_buy_was_scheduled_template, str), DialogType.SUCCESS, null, null, null, null));
                    return;
                }
                return;
            case 14:
                CreateZenriRexPresenter createZenriRexPresenter = (CreateZenriRexPresenter) this.target;
                Disposable disposable2 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(createZenriRexPresenter, "this$0");
                ((CreateZenriRexView) createZenriRexPresenter.view).showLoadingIndicator(true);
                return;
            case 15:
                ZenriRexDetailsPresenter zenriRexDetailsPresenter = (ZenriRexDetailsPresenter) this.target;
                ZenriRexDetails zenriRexDetails = (ZenriRexDetails) obj;
                Intrinsics.checkNotNullParameter(zenriRexDetailsPresenter, "this$0");
                // details is stored even when null, which clears the previous value; the view is
                // only updated for a non-null result.
                zenriRexDetailsPresenter.details = zenriRexDetails;
                if (zenriRexDetails != null) {
                    zenriRexDetailsPresenter.view.showDetails(zenriRexDetails);
                    return;
                }
                return;
            case 16:
                LorlaTiaDataSource lorlaTiaDataSource = (LorlaTiaDataSource) this.target;
                Disposable disposable3 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(lorlaTiaDataSource, "this$0");
                lorlaTiaDataSource.stateProcessor.offer(ResultState.Idle.INSTANCE);
                return;
            case 17:
                RegistrationAddressPresenter registrationAddressPresenter = (RegistrationAddressPresenter) this.target;
                Disposable disposable4 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(registrationAddressPresenter, "this$0");
                ((AddressSearchView) registrationAddressPresenter.view).showLoadingIndicator(true);
                return;
            case 18:
                ObbeRioInteractor obbeRioInteractor = (ObbeRioInteractor) this.target;
                VerificationState verificationState = (VerificationState) obj;
                Intrinsics.checkNotNullParameter(obbeRioInteractor, "this$0");
                // A null state is replaced by VerificationState.Empty, so the relay is never
                // handed null from here.
                obbeRioInteractor.getStateRelay().accept(verificationState == null ? VerificationState.Empty.INSTANCE : verificationState);
                return;
            case 19:
                SsnPresenter ssnPresenter = (SsnPresenter) this.target;
                Throwable it5 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(ssnPresenter, "this$0");
                ssnPresenter.view.showError(ssnPresenter.errorProcessor.toUserError(ChartIconFactory.toError(it5)));
                return;
            case 21:
                NewPasswordPresenter newPasswordPresenter = (NewPasswordPresenter) this.target;
                NewPasswordValidationModel newPasswordValidationModel = (NewPasswordValidationModel) obj;
                Intrinsics.checkNotNullParameter(newPasswordPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(newPasswordValidationModel, "model");
                NewPasswordValidationModel.ValidationField validationField = newPasswordValidationModel.validationField;
                // Each validation model updates one thing: a password field shows its strength
                // result as an error, and a button field sets the button's enabled state.
                if (validationField instanceof NewPasswordValidationModel.ValidationField.PasswordField) {
                    ((NewPasswordView) newPasswordPresenter.view).showPasswordError(((NewPasswordValidationModel.ValidationField.PasswordField) validationField).passwordStrengthResult);
                    return;
                } else if (validationField instanceof NewPasswordValidationModel.ValidationField.ButtonField) {
                    ((NewPasswordView) newPasswordPresenter.view).setButtonEnabled(((NewPasswordValidationModel.ValidationField.ButtonField) validationField).isEnabled);
                    return;
                } else {
                    // Any other ValidationField subtype throws NoWhenBranchMatchedException
                    // instead of being ignored.
                    throw new NoWhenBranchMatchedException();
                }
            case 22:
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Phone phone = (Phone) obj;
                Intrinsics.checkNotNullParameter(otpPresenter, "this$0");
                // Stores the phone as given, null included, since this value is not checked.
                otpPresenter.phone = phone;
                return;
            case 24:
                // Passes the target and the cast rendering to the static method a on o_2.
                com.pelleza.internal.o_2.a((com.pelleza.internal.o_2) this.target, (ButtonWithAccordion.ButtonWithAccordionPane.Rendering) obj);
                return;
            default:
                // Any caseId without its own branch, including 0, 1, 2, 20 and 23, lands here, so
                // such an instance needs an x9_2 target and a UserSelectionPane rendering.
                x9_2.a((x9_2) this.target, (UserSelection.UserSelectionPane.Rendering) obj);
                return;
        }
    }

    /**
     * Action entry, called with no value, so each branch acts only on its target.
     */
    @Override
    public void run() {
        switch (this.caseId) {
            case 0:
                DashboardViewModel2 dashboardViewModel2 = (DashboardViewModel2) this.target;
                Intrinsics.checkNotNullParameter(dashboardViewModel2, "this$0");
                // Used by DashboardViewModel2.loadFavorites through doFinally, so the refresh
                // fires whether the favorites load succeeds or fails, and the combineLatest in
                // that view model then re-emits the latest dashboard.
                dashboardViewModel2.refreshRelay.accept(Unit.INSTANCE);
                return;
            case 1:
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(transferDetailsPresenter, "this$0");
                TransferDetails transferDetails = transferDetailsPresenter.details;
                // The success message is only built when details are loaded; without them nothing
                // is shown, but cancelTransfer still runs.
                if (transferDetails != null) {
                    // Picks the wording from asset and direction: USD transfers use the deposit or
                    // withdraw strings, and any other asset uses receive or send. A non-USD
                    // transfer whose type is not DEPOSIT gets transfer_cancel_send.
                    int messageRes = Intrinsics.areEqual(transferDetails.transfer.getAssetSymbol(), "USD")
                            ? transferDetails.transfer.getTransactionType() == TransactionType.DEPOSIT ? R.string.transfer_cancel_deposit : R.string.transfer_cancel_withdraw
                            : transferDetails.transfer.getTransactionType() == TransactionType.DEPOSIT ? R.string.transfer_cancel_receive : R.string.transfer_cancel_send;
                    TransferDetailsView transferDetailsView = transferDetailsPresenter.view;
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = transferDetailsPresenter.resourceProvider.getString(messageRes);
                    // details is read a second time, and a null details, transfer or asset symbol
                    // yields an empty string, so the template always gets two arguments.
                    TransferDetails currentDetails = transferDetailsPresenter.details;
                    Transfer transfer;
                    String assetSymbol;
                    if (currentDetails == null || (transfer = currentDetails.transfer) == null || (assetSymbol = transfer.getAssetSymbol()) == null) {
                        assetSymbol = "";
                    }
                    formatArgs[1] = assetSymbol;
                    transferDetailsView.showCancelSuccess(transferDetailsPresenter.resourceProvider.getFormattedString(R.string.transfer_cancel_success, formatArgs));
                }
                // Runs after the success message, whether or not details were loaded.
                transferDetailsPresenter.cancelTransfer();
                return;
            case 2:
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
                ((LoginView) loginPresenter.view).showLoadingIndicator(false);
                return;
            case 3:
                RegistrationControllerImpl registrationControllerImpl = (RegistrationControllerImpl) this.target;
                Intrinsics.checkNotNullParameter(registrationControllerImpl, "this$0");
                // Sets the flag to false rather than toggling it; case 6 does the same on
                // ChangeEmailViewModel.
                registrationControllerImpl.loading.setValue(Boolean.FALSE);
                return;
            case 4:
                VerificationCodePresenter verificationCodePresenter = (VerificationCodePresenter) this.target;
                Intrinsics.checkNotNullParameter(verificationCodePresenter, "this$0");
                ((VerificationCodeView) verificationCodePresenter.view).showLoading(false);
                return;
            case 5:
                ZenriRexDetailsPresenter zenriRexDetailsPresenter = (ZenriRexDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(zenriRexDetailsPresenter, "this$0");
                ((ZenriRexDetailsView) zenriRexDetailsPresenter.view).showLoading(false);
                return;
            case 6:
                ChangeEmailViewModel changeEmailViewModel = (ChangeEmailViewModel) this.target;
                Intrinsics.checkNotNullParameter(changeEmailViewModel, "this$0");
                changeEmailViewModel.mutableLoading.setValue(Boolean.FALSE);
                return;
            case 7:
                VerifyPresenter verifyPresenter = (VerifyPresenter) this.target;
                Intrinsics.checkNotNullParameter(verifyPresenter, "this$0");
                ((VerifyView) verifyPresenter.view).showLoadingIndicator(false);
                return;
            case 8:
                NewPasswordPresenter newPasswordPresenter = (NewPasswordPresenter) this.target;
                Intrinsics.checkNotNullParameter(newPasswordPresenter, "this$0");
                ((NewPasswordView) newPasswordPresenter.view).showLoadingIndicator(false);
                return;
            default:
                // Reached by caseId 9 and any other number not listed, so such an instance needs
                // an OtpPresenter target.
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Intrinsics.checkNotNullParameter(otpPresenter, "this$0");
                ((OtpView) otpPresenter.view).showLoading(false);
                return;
        }
    }

    /**
     * Predicate entry: caseId 0 passes every value. Every other caseId keeps a PriceLive only when
     * its pair symbol is in the interactor's usdPairs, so a price for any other pair is dropped.
     */
    @Override
    public boolean test(Object obj) {
        if (this.caseId != 0) {
            AbstractPricesInteractor abstractPricesInteractor = (AbstractPricesInteractor) this.target;
            PriceLive priceLive = (PriceLive) obj;
            Intrinsics.checkNotNullParameter(abstractPricesInteractor, "this$0");
            // A null price throws here rather than being filtered out.
            Intrinsics.checkNotNullParameter(priceLive, "it");
            return abstractPricesInteractor.usdPairs.contains(priceLive.getPairSymbol());
        }
        return true;
    }

    /**
     * Arguments come target first, then caseId, the reverse of the field order.
     */
    public ActionHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
