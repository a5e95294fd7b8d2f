/*
 * Routes RxJava completion actions, pull-to-refresh events and phone-number validity changes to
 * the object held in target, with kind choosing both target's expected type and the call made on
 * it. Most run branches switch off a loading or waiting indicator on a presenter's view state or a
 * view model's state holder. Kind 6 in run tears down a session, and kind 8 saves a registration
 * step. A kind number means different things per callback: 6 refreshes an OrdersFragment in
 * onRefresh but runs the logout sequence in run.
 */
package app.funds.transfer;


import io.reactivex.functions.Action;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import timber.log.Timber;

import com.hbb20.CountryCodePicker;
import com.ralrotec.R;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.ui.dialogs.issue.Dialog;
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import com.ralrotec.ui.history.orders.ui.OrdersFragment;
import com.ralrotec.ui.history.transfers.ui.TransfersFragment;
import com.ralrotec.ui.lock.LockScreenViewModel;
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl;
import com.ralrotec.ui.profile.presentation.ProfilePresenter;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.registration.finish.ObbeRioFragment;
import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;
import com.ralrotec.ui.utils.DocumentType;
import com.dalratix.idplus.SDKAppDataPublic;
import com.dalratix.idplus.model.ScanResult;
import com.dalratix.idplus.model.SelfieScanResult;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Result;



import app.home.HomeView;

import app.navigation.NavigationEvent;


import app.session2.LogoutListener;

import app.signin.SignInViewModel;

import pc.TransferAssetsUseCase;

import app.util.AppUtils;

import app.verification2.VerificationCodeViewModel;

import funds.transfer.SelectTransferCurrencyPresenter;
import funds.transfer.SelectTransferCurrencyView;

import orderDetails.OrderDetailsPresenter;
import orderDetails.OrderDetailsView;

import registration.finish.ObbeRioView;

import ssn.SsnPresenter;
import ssn.SsnView;

import transfer.details2.TransferDetailsPresenter;
import transfer.details2.TransferDetailsView;

/**
 * Shared callback for several listener types; {@code kind} selects the branch
 * where one interface is used by several callers.
 */
public final class DispatchAdapter implements Action,
        SwipeRefreshLayout.OnRefreshListener,
        CountryCodePicker.PhoneNumberValidityChangeListener {

    /**
     * Read on every callback rather than once at construction, so a kind that does not match the
     * target's real type fails with ClassCastException only when the callback fires.
     */
    public final int kind;
    /**
     * Untyped so one class can hold presenters, view models, fragments and a use case; each branch
     * casts it to the type its kind implies.
     */
    public final Object target;

    /**
     * Neither argument is checked; a null target passes the cast and only fails with
     * NullPointerException when the branch calls a method on it.
     */
    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onRefresh() {
        // Only 6 is singled out; every other kind, including those run uses, falls through to
        // TransfersFragment, so the target must be a TransfersFragment unless kind is 6.
        switch (kind) {
            case 6:
                OrdersFragment ordersFragment = (OrdersFragment) this.target;
                ordersFragment.refresh();
                return;
            default:
                TransfersFragment transfersFragment = (TransfersFragment) this.target;
                transfersFragment.refresh();
        }
    }

    @Override
    public final void onValidityChanged(boolean isValid) {
        // Ignores kind: the target must be a RegistrationPhoneFragment, and the continue button's
        // enabled state mirrors the picker's flag, so false disables it and true enables it.
        RegistrationPhoneFragment fragment = (RegistrationPhoneFragment) this.target;
        ((AppCompatButton) fragment._$_findCachedViewById(R.id.continueButton)).setEnabled(isValid);
    }

    @Override
    public final void run() throws IOException {
        // Kinds 0 to 4 and 6 to 9 have their own branches; 5 and any other value, negatives
        // included, reach the VerificationCodeViewModel branch at the bottom.
        switch (this.kind) {
            case 0:
                FundsPresenter fundsPresenter = (FundsPresenter) this.target;
                ((TransferView) fundsPresenter.getViewState()).showWaiting(false);
                return;
            case 1:
                SelectTransferCurrencyPresenter currencyPresenter = (SelectTransferCurrencyPresenter) this.target;
                ((SelectTransferCurrencyView) currencyPresenter.getViewState()).setProgressVisible(false);
                return;
            case 2:
                OrderDetailsPresenter orderDetailsPresenter = (OrderDetailsPresenter) this.target;
                ((OrderDetailsView) orderDetailsPresenter.getViewState()).showLoading(false);
                return;
            case 3:
                TransferDetailsPresenter transferDetailsPresenter = (TransferDetailsPresenter) this.target;
                ((TransferDetailsView) transferDetailsPresenter.getViewState()).showLoading(false);
                return;
            case 4:
                LockScreenViewModel lockScreenViewModel = (LockScreenViewModel) this.target;
                lockScreenViewModel.authenticatingState.setValue(Boolean.FALSE);
                return;
            case 6:
                TransferAssetsUseCase useCase = (TransferAssetsUseCase) this.target;
                ((UserRepository) useCase.userRepositoryProvider.get()).onLogout();
                useCase.preferencesManager.logout();
                Object obj = useCase.logoutListenersProvider.get();
                // The provider's result is cast to Iterable and each element to LogoutListener; an
                // empty collection notifies nobody and teardown continues.
                Iterator it = ((Iterable) obj).iterator();
                while (it.hasNext()) {
                    ((LogoutListener) it.next()).onLogout();
                }
                useCase.disposer.dispose();
                // Only scope cancellation is guarded: a failure here is logged through Timber and
                // swallowed, so run still returns normally.
                try {
                    kotlinx.coroutines.CoroutineScopeKt.cancel(useCase.scope, null);
                    return;
                } catch (Exception e) {
                    Timber.e(e, "Unable to cancel scope", new Object[0]);
                    return;
                }
            case 7:
                ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                ((HomeView) profilePresenter.getViewState()).restartApp();
                return;
            case 8:
                SignInViewModel signInViewModel = (SignInViewModel) this.target;
                // Persists RegistrationStep.NAME through the view model's preferences manager when
                // the action completes.
                AppUtils.saveRegistrationStep(signInViewModel.preferencesManager, RegistrationStep.NAME);
                return;
            case 9:
                SsnPresenter ssnPresenter = (SsnPresenter) this.target;
                ((SsnView) ssnPresenter.getViewState()).showLoadingIndicator(false);
                return;
            default:
                VerificationCodeViewModel verificationViewModel = (VerificationCodeViewModel) this.target;
                verificationViewModel.loadingState.setValue(Boolean.FALSE);
        }
    }
}
