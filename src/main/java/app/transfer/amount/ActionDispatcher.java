/*
 * Routes Rx callbacks to many unrelated screens and stores. One instance serves either as an
 * Action, whose run takes no value, or as a Consumer, whose accept takes one. In both methods the
 * constructor's kind picks a branch, and that branch casts target, and in accept the incoming
 * value, to the types it expects. A kind number means different things in the two methods: kind 1
 * drives a TransferDetailsPresenter through run but a SwipableRowItem through accept. The kind
 * must match the class of target, or the cast throws ClassCastException when the callback fires,
 * not at construction.
 */
package app.transfer.amount;

import app.camera.support.ChartIconFactory;

import app.chart.CurrencyDetailsView;

import app.funds.confirm2.ConfirmFundsPresenter;

import app.navigation.Navigator;

import app.registration.birthday.BirthdayPresenter;

import app.registration.birthday.BirthdayView;

import app.registration.phone.RegistrationPhonePresenter;

import app.scroll.ScrollEvent;

import app.settings.FavoritesState;

import app.transfers.state.ResultState;

import app.ui.AppUtils;

import app.ui.support.Event;

import app.ui.support.ValidationResult;

import app.verification2.VerificationCodeViewModel;

import kotlin.collections.CollectionsKt;

import com.ralrotec.R;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.favorites.FavoriteItem;
import com.ralrotec.data.network.data.favorites.FavoritesWatchList;
import com.ralrotec.ui.Dialog;
import com.ralrotec.ui.MainScreen;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.custom.SwipableRowItem;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl;
import com.ralrotec.ui.recurring.buys.list.paging.LorlaTiaDataSource;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.registration.address.RegistrationAddressScreen;
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayScreen;
import com.ralrotec.ui.registration.finish.ObbeRioScreen;
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordScreen;
import com.ralrotec.ui.security.authenticator.codes.AuthenticatorSetUpSuccessScreen;
import com.ralrotec.ui.security.code.VerificationCodeScreen;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Button;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelect;
import com.pelleza.internal.v8_2;

import currency.details.FavoritesRepositoryImpl;

import email.change.ChangeEmailViewModel;



import funds.transfer.SelectTransferCurrencyPresenter;
import funds.transfer.SelectTransferCurrencyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.text.StringsKt;

import kyc.RegistrationState;

import otpverification.VerificationCodePresenter;
import otpverification.VerificationCodeView;


import portfolio2.Portfolio;


import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxrelay2.BehaviorRelay;

import registration.finish.ObbeRioPresenter;
import registration.finish.ObbeRioView;

import result.Result2;

import ssn.SsnPresenter;



import transfer.details.TransferDetails;
import transfer.details2.TransferDetailsPresenter;
import transfer.details2.TransferDetailsView;

import evmebex.ConfirmZalneLorWithdrawPresenter;
import evmebex.ConfirmZalneLorWithdrawView;

/**
 * Shared callback whose behaviour on the target is selected by {@code kind}.
 */
public final class ActionDispatcher implements Action, Consumer {
    /**
     * Chooses the branch in both run and accept; it is fixed at construction, so one instance
     * always takes the same branch.
     */
    public final int kind;
    /**
     * The object every branch acts on; its runtime class must be the one the branch for kind casts
     * to.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order above.
     */
    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 have their own branches; every other kind, negative ones included, falls to
        // the default branch and is treated as a verification code model.
        switch (this.kind) {
            case 0:
                // Kind 0 hides the loading indicator; the withdraw presenter's view state is cast
                // to CurrencyTransferView, so that state must implement it.
                ZalneLorWithdrawPresenter zalneLorWithdrawPresenter = (ZalneLorWithdrawPresenter) this.target;
                ((CurrencyTransferView) zalneLorWithdrawPresenter.viewState).showLoadingIndicator(false);
                return;
            case 1:
                // Kind 1 ends loading and then re-enables the cancel button on the transfer
                // details view state.
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                ((TransferDetailsView) transferDetailsPresenter.viewState).showLoading(false);
                ((TransferDetailsView) transferDetailsPresenter.viewState).enableCancelButton(true);
                return;
            case 2:
                // Kind 2 branches on the presenter's current screen: a resubmit only refreshes the
                // submit button, a first submit logs the address milestone and moves on to the
                // birthday screen, and any other screen type does nothing.
                RegistrationAddressPresenter registrationAddressPresenter = (RegistrationAddressPresenter) this.target;
                RegistrationAddressScreen registrationAddressScreen = registrationAddressPresenter.getScreen();
                if (registrationAddressScreen instanceof RegistrationAddressScreen.Resubmit) {
                    registrationAddressPresenter.updateSubmitButton();
                    return;
                } else if (registrationAddressScreen instanceof RegistrationAddressScreen.Submit) {
                    registrationAddressPresenter.getAnalyticsModule().logEvent(R.string.milestones_provided_address, R.string.milestones_category, null, null);
                    Navigator navigator = registrationAddressPresenter.router;
                    // With no router the milestone is still logged but no screen opens.
                    if (navigator != null) {
                        navigator.open(new RegistrationBirthdayScreen(false));
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 3:
                // Kind 3 hides the birthday screen's loading indicator.
                BirthdayPresenter birthdayPresenter = (BirthdayPresenter) this.target;
                ((BirthdayView) birthdayPresenter.viewState).showLoadingIndicator(false);
                return;
            default:
                // Reached by every kind outside 0 to 3; it acts only when the model's screen is a
                // Confirm screen and does nothing for any other screen.
                VerificationCodeViewModel verificationCodeViewModel = (VerificationCodeViewModel) this.target;
                VerificationCodeScreen verificationCodeScreen = verificationCodeViewModel.screen;
                if (verificationCodeScreen instanceof VerificationCodeScreen.Confirm) {
                    // The authenticator success screen needs both recovery codes and an OTP secret
                    // key; if either is null the flow ends on the main screen with a two-factor
                    // success dialog when setup was forced, and otherwise by going back.
                    if (((VerificationCodeScreen.Confirm) verificationCodeScreen).getRecoveryCodes() == null || ((VerificationCodeScreen.Confirm) verificationCodeViewModel.screen).getOtpSecretKey() == null) {
                        if (((VerificationCodeScreen.Confirm) verificationCodeViewModel.screen).getForcedSetUp()) {
                            verificationCodeViewModel.navigator.navigateTo(new MainScreen(null, new Dialog.TwoFactorAuthSuccess(((VerificationCodeScreen.Confirm) verificationCodeViewModel.screen).getType()), false, false), false, null);
                        } else {
                            verificationCodeViewModel.navigator.goBack();
                        }
                    } else {
                        // With both values present the navigator goes back first and then opens
                        // the success screen with the codes, the key and the forced flag.
                        verificationCodeViewModel.navigator.goBack();
                        verificationCodeViewModel.navigator.open(new AuthenticatorSetUpSuccessScreen(((VerificationCodeScreen.Confirm) verificationCodeViewModel.screen).getRecoveryCodes(), ((VerificationCodeScreen.Confirm) verificationCodeViewModel.screen).getOtpSecretKey(), ((VerificationCodeScreen.Confirm) verificationCodeViewModel.screen).getForcedSetUp()));
                    }
                }
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        String str;
        // Stays false unless kind 8 finds a resend link; it then becomes the presenter's
        // isCancellable flag and picks the button label.
        boolean z = false;
        // Kinds 6, 9, 15, 18, 19 and any other value not listed below have no case and run the
        // default branch.
        switch (this.kind) {
            case 0:
                ((BehaviorRelay) this.target).accept((Result2) obj);
                return;
            case 1:
                // Kind 1 keeps a swipeable row in step with scrolling: the row's drag state
                // follows the summed scroll, then the cached view pager list is moved by the same
                // event.
                SwipableRowItem swipableRowItem = (SwipableRowItem) this.target;
                ScrollEvent scrollEvent = (ScrollEvent) obj;
                swipableRowItem.setDragState(scrollEvent.sumScroll);
                SmoothRecyclerView smoothRecyclerView = (SmoothRecyclerView) swipableRowItem.findViewCached(R.id.columnsViewPager);
                AppUtils.adjustScrollOffset(smoothRecyclerView, scrollEvent);
                return;
            case 2:
                // Kind 2 replaces the shared favorites state with the freshly loaded watch list
                // and marks it loaded.
                FavoritesRepositoryImpl favoritesRepositoryImpl = (FavoritesRepositoryImpl) this.target;
                FavoritesWatchList favoritesWatchList = (FavoritesWatchList) obj;
                FavoritesState favoritesState = favoritesRepositoryImpl.favoriteCurrencyCoordinator;
                favoritesState.watchList = favoritesWatchList;
                favoritesState.loaded = true;
                // Clearing first means symbols dropped from the watch list do not linger; because
                // the set is a HashSet, repeats collapse, so items BTC, ETH, BTC leave a set of
                // two.
                favoritesState.favoriteSymbols.clear();
                HashSet favoriteSymbols = favoritesState.favoriteSymbols;
                Iterable items = favoritesWatchList.getItems();
                // The list is presized to the item count when the items form a Collection, and to
                // 10 otherwise.
                ArrayList symbols = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (FavoriteItem item : (Iterable<FavoriteItem>) items) {
                    symbols.add(item.getSymbol());
                }
                favoriteSymbols.addAll(symbols);
                return;
            case 3:
                // Kind 3 passes the loaded transaction list straight to the currency details view.
                CurrencyDetailsPresenter currencyDetailsPresenter = (CurrencyDetailsPresenter) this.target;
                List list = (List) obj;
                CurrencyDetailsView currencyDetailsView = (CurrencyDetailsView) currencyDetailsPresenter.viewState;
                currencyDetailsView.showTransactions(list);
                return;
            case 4:
                // Kind 4 ignores the emitted value and only puts the presenter into its waiting
                // state.
                ConfirmFundsPresenter confirmFundsPresenter = (ConfirmFundsPresenter) this.target;
                confirmFundsPresenter.setWaiting(true);
                return;
            case 5:
                // Kind 5 likewise ignores the value and shows the loading indicator.
                ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter = (ConfirmZalneLorWithdrawPresenter) this.target;
                ((ConfirmZalneLorWithdrawView) confirmZalneLorWithdrawPresenter.viewState).showLoadingIndicator(true);
                return;
            case 7:
                // Kind 7 shows the asset list and only then hides the progress indicator.
                SelectTransferCurrencyPresenter selectTransferCurrencyPresenter = (SelectTransferCurrencyPresenter) this.target;
                List list2 = (List) obj;
                SelectTransferCurrencyView selectTransferCurrencyView = (SelectTransferCurrencyView) selectTransferCurrencyPresenter.viewState;
                selectTransferCurrencyView.showAssets(list2);
                ((SelectTransferCurrencyView) selectTransferCurrencyPresenter.viewState).setProgressVisible(false);
                return;
            case 8:
                // Kind 8 stores the new details, even null, then derives three things from the
                // stored copy: whether the transfer is cancellable, the button label and the notes
                // text.
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                TransferDetails transferDetails = (TransferDetails) obj;
                transferDetailsPresenter.details = transferDetails;
                // The view gets details only when they are non-null, but the field is overwritten
                // either way.
                if (transferDetails != null) {
                    transferDetailsPresenter.viewState.showDetails(transferDetails);
                }
                TransferDetails transferDetails2 = transferDetailsPresenter.details;
                if (transferDetails2 != null) {
                    Transfer transfer = transferDetails2.transfer;
                    String transferAdditionalUrl = transfer != null ? transfer.getTransferAdditionalUrl() : null;
                    // The match is case-sensitive because ignoreCase is false; null details,
                    // transfer or URL leave z false.
                    if (transferAdditionalUrl != null && StringsKt.contains(transferAdditionalUrl, "resend_verification", false)) {
                        z = true;
                    }
                }
                transferDetailsPresenter.isCancellable = z;
                if (z) {
                    // A resend link wins: the label becomes the resend email string and the
                    // transfer's own button text is not read.
                    str = transferDetailsPresenter.resourceProvider.getString(R.string.resend_email);
                } else {
                    TransferDetails transferDetails3 = transferDetailsPresenter.details;
                    if (transferDetails3 != null) {
                        Transfer transfer2 = transferDetails3.transfer;
                        str = transfer2 != null ? transfer2.getTransferAdditionalButton() : null;
                    } else {
                        str = null;
                    }
                    // Blank button text counts as none, so a label of only spaces becomes null.
                    if (str == null || StringsKt.isBlank(str)) {
                        str = null;
                    }
                }
                TransferDetails transferDetails4 = transferDetailsPresenter.details;
                String transferAdditionalDetails;
                if (transferDetails4 != null) {
                    Transfer transfer3 = transferDetails4.transfer;
                    transferAdditionalDetails = transfer3 != null ? transfer3.getTransferAdditionalDetails() : null;
                } else {
                    transferAdditionalDetails = null;
                }
                String notes = null;
                // Notes are the transfer's additional details when non-blank; otherwise they are
                // an empty string when a label exists, and null when there is none.
                if (!(transferAdditionalDetails == null || StringsKt.isBlank(transferAdditionalDetails))) {
                    TransferDetails transferDetails5 = transferDetailsPresenter.details;
                    if (transferDetails5 != null) {
                        Transfer transfer4 = transferDetails5.transfer;
                        if (transfer4 != null) {
                            notes = transfer4.getTransferAdditionalDetails();
                        }
                    }
                } else if (str != null) {
                    notes = "";
                }
                // Example: no resend link, button text Cancel and details of one space give
                // isCancellable false, label Cancel and empty notes, so the view receives
                // showNotes with an empty string and Cancel.
                transferDetailsPresenter.viewState.showNotes(notes, str);
                return;
            case 10:
                // Kind 10 ignores the value and moves registration to the resubmit documents
                // state.
                RegistrationControllerImpl registrationControllerImpl = (RegistrationControllerImpl) this.target;
                registrationControllerImpl.updateState(RegistrationState.ResubmitDocuments.INSTANCE);
                return;
            case 11:
                // Kind 11 parses the throwable into an error, passes it through the session
                // manager's process, and shows the result on the verification code view.
                VerificationCodePresenter verificationCodePresenter = (VerificationCodePresenter) this.target;
                Throwable th2 = (Throwable) obj;
                ((VerificationCodeView) verificationCodePresenter.viewState).showError(verificationCodePresenter.sessionManager.process(ChartIconFactory.parseError(th2)));
                return;
            case 12:
                // Kind 12 ignores the value and emits Loading to the data source's state
                // processor.
                LorlaTiaDataSource lorlaTiaDataSource = (LorlaTiaDataSource) this.target;
                lorlaTiaDataSource.stateProcessor.onNext(ResultState.Loading.INSTANCE);
                return;
            case 13:
                // Kind 13 parses and processes the throwable, then wraps the result in an Event
                // before setting it on the error holder.
                ChangeEmailViewModel changeEmailViewModel = (ChangeEmailViewModel) this.target;
                Throwable th3 = (Throwable) obj;
                changeEmailViewModel.mutableError.setValue(new Event<>(changeEmailViewModel.errorProcessor.process(ChartIconFactory.parseError(th3))));
                return;
            case 14:
                // Kind 14 disables the buttons on its view.
                ObbeRioPresenter obbeRioPresenter = (ObbeRioPresenter) this.target;
                ((ObbeRioView) obbeRioPresenter.viewState).enableButtons(false);
                return;
            case 16:
                // Kind 16 shows a parsed and processed error on the phone registration view.
                RegistrationPhonePresenter registrationPhonePresenter = (RegistrationPhonePresenter) this.target;
                Throwable th4 = (Throwable) obj;
                registrationPhonePresenter.viewState.showError(registrationPhonePresenter.errorProcessor.process(ChartIconFactory.parseError(th4)));
                return;
            case 17:
                // Kind 17 logs the SSN milestone and then opens the automatic finish screen; with
                // no router, only the log happens.
                SsnPresenter ssnPresenter = (SsnPresenter) this.target;
                ssnPresenter.getAnalyticsModule().logEvent(R.string.milestones_provided_ssn_number, R.string.milestones_category, null, null);
                Navigator navigator2 = ssnPresenter.router;
                if (navigator2 != null) {
                    navigator2.open(new ObbeRioScreen.Auto(false));
                    return;
                }
                return;
            case 20:
                // Kind 20 casts the target and the emitted rendering and hands both to the static
                // method of the target's class.
                com.pelleza.internal.h_2.a((com.pelleza.internal.h_2) this.target, (Button.ButtonPane.Rendering) obj);
                return;
            default:
                // Every kind without its own case arrives here, so the target must then be a v8_2
                // and the value a search-and-select rendering.
                v8_2.a((v8_2) this.target, (SearchAndSelect.SearchAndSelectPane.Rendering) obj);
                return;
        }
    }
}
