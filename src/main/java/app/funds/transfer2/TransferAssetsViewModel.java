/*
 * Backs the transfer-assets screen. At construction it subscribes to the repository's available
 * assets, maps them through ResultMapper.assetsToBalance on the IO scheduler and delivers them on
 * the main scheduler. Results, errors and the finally step are handed to dispatcher callbacks
 * bound to this model. checkEligibility combines a transfer check with the stored eligibility
 * state to post a one-shot navigation event: either the check's screen or a warning dialog.
 * Analytics calls are forwarded to the TapEvent tracker, and the subscription is dropped in
 * onCleared.
 */
package app.funds.transfer2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrotec.R;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.dialogs.error.DialogScreen;
import com.ralrotec.ui.utils.DialogType;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableDoFinally;

import java.util.Map;
import java.util.Objects;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsModule2;
import app.analytics.TapEvent;
import app.auth.SchedulerProvider;
import app.dispatch.CallbackDispatcher;
import app.dispatch.DispatchingCallback;
import app.inappmessaging.CaseConsumer;
import app.transfer.available.AvailableTransferAssetsRepository;
import app.ui.support.CrashLogger;
import app.ui.support.Event;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import portfolio.ResultMapper;

import resources.ResourceProvider;

import transfer.TransferDirectionState;

import io.reactivex.internal.operators.observable.ObservableMap;

public final class TransferAssetsViewModel extends ViewModel implements AnalyticsEvent {
    public final AnalyticsModule2 analyticsModule;
    public final TapEvent analyticsTracker;
    public final CrashLogger crashReporter;
    public final CompositeDisposable disposables;
    /**
     * Null until assigned; while it is null, checkEligibility posts nothing.
     */
    public TransferDirectionState eligibility;
    /**
     * Same object as loading, exposed through the read-only LiveData type so observers cannot set
     * values.
     */
    public final LiveData<Boolean> isLoading;
    public TransferEligibilityCheck lastCheck;
    public final MutableLiveData<Boolean> loading;
    /**
     * Read-only view of navigationEvents; each Screen is wrapped in an Event.
     */
    public final LiveData<Event<Screen>> navigation;
    public final MutableLiveData<Event<Screen>> navigationEvents;
    public final ResourceProvider resourceProvider;
    public final AvailableTransferAssetsRepository repository;
    public final SchedulerProvider schedulerProvider;

    public TransferAssetsViewModel(AvailableTransferAssetsRepository repository, SchedulerProvider schedulerProvider, ResourceProvider resourceProvider, AnalyticsModule2 analyticsModule, TapEvent tapEvent, CrashLogger crashReporter) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsModule = analyticsModule;
        this.analyticsTracker = tapEvent;
        this.crashReporter = crashReporter;
        this.navigationEvents = new MutableLiveData<>();
        this.navigation = this.navigationEvents;
        this.loading = new MutableLiveData<>();
        this.isLoading = this.loading;
        this.disposables = new CompositeDisposable();
        Observable source = repository.getAvailableAssets();
        ResultMapper mapper = ResultMapper.assetsToBalance;
        Objects.requireNonNull(source);
        // subscribeOn runs the repository call and mapping on the IO scheduler. observeOn delivers
        // to the callbacks on the main scheduler, where setting LiveData values directly is
        // allowed.
        Observable scheduled = new ObservableMap<>(source, mapper).subscribeOn(schedulerProvider.getIoScheduler()).observeOn(schedulerProvider.getMainScheduler());
        DispatchingCallback onFinally = new DispatchingCallback(this, 2);
        // The doFinally callback runs after completion, error or disposal. The subscription is
        // added to disposables so that onCleared can end it.
        this.disposables.add(new ObservableDoFinally<>(scheduled, onFinally).subscribe(new CallbackDispatcher(this, 7), new CaseConsumer(this, 9), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Example: with eligibility set and FiatWithdrawCheck, if withdrawUsdEnabled is true but
     * hasUsdToWithdraw is false, a warning naming USD is posted. If both are true, a withdrawal
     * FundsScreen is posted. If withdrawUsdEnabled is false, the check's errorMessageRes is shown
     * as a warning.
     */
    public final void checkEligibility(TransferEligibilityCheck transferEligibilityCheck) {
        TransferDirectionState transferDirectionState = this.eligibility;
        if (transferDirectionState != null) {
            if (transferEligibilityCheck.isEligible(transferDirectionState)) {
                if (transferEligibilityCheck instanceof TransferEligibilityCheck.FiatTransferCheck.FiatWithdrawCheck) {
                    // Only the fiat withdraw check has this extra balance test; other eligible
                    // checks go straight to their screens.
                    if (!transferDirectionState.hasUsdToWithdraw) {
                        this.navigationEvents.setValue(new Event<>(new DialogScreen(this.resourceProvider.getString(R.string.you_do_not_have_fiat_to_withdraw_template, "USD"), DialogType.WARNING, null, null, null, null)));
                        return;
                    }
                }
                this.navigationEvents.setValue(new Event<>(transferEligibilityCheck.createScreen()));
                return;
            }
            this.navigationEvents.setValue(new Event<>(new DialogScreen(this.resourceProvider.getString(transferEligibilityCheck.errorMessageRes), DialogType.WARNING, null, null, null, null)));
        }
    }

    @Override
    public void logProperties(Map<String, String> map) {
        TapEvent tracker = this.analyticsTracker;
        // Goes through the tracker's own analytics module and page id, not this model's
        // analyticsModule field.
        tracker.analyticsModule.trackScreen(tracker.pageId, map);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes the asset subscription, so its callbacks stop reaching a cleared model.
        this.disposables.clear();
    }

    @Override
    public void logPropertiesAt(int i, Map<String, String> map) {
        this.analyticsTracker.logPropertiesAt(i, map);
    }

    @Override
    public void logTap() {
        this.analyticsTracker.logTap();
    }
}
