/*
 * Handles several RxJava mapping steps, with the integer kind fixed at construction selecting how
 * the stored target treats the input. Kinds 1, 5, 7, 8 and 9 are plain mappings: a Response
 * transform, an order-and-ZenriRex pair, KycStatus mapping, and an OTP setup request. Kind 3
 * pushes a list into a relay. Kind 4 blocks the calling thread on a positions request. Kind 6
 * reacts to a bootstrap response by showing force-upgrade or maintenance dialogs and updating the
 * tracker's lock flag. Kinds not listed, such as 0 and 2, pass the input as a Throwable to l2_2.a.
 */
package app.observable;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.lock.AppForegroundTracker;
import app.mapping.StateMapper;
import app.portfolio.PortfolioViewModel2;
import lorlatia.ZenriRexWithAssets;
import app.transfer.available.DefaultAvailableTransferAssetsRepository;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.AuthRequest;
import com.ralrotec.data.network.data.BootstrapResponse;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.OrderInfoDetails;
import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest;
import com.ralrotec.data.repository.auth.AuthRepositoryImpl;
import com.ralrotec.ui.dashboard.domain.DashboardRepositoryImpl;
import com.ralrotec.ui.dialogs.error.MaintenanceModeDialogFragment;
import com.ralrotec.ui.dialogs.error.UpdateAvailableDialogFragment;
import com.ralrotec.ui.dialogs.error.Upgrade;
import com.ralrotec.ui.error.MaintenanceUserError;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.pelleza.internal.l2_2;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import otp.OtpSetUpStateSource;

import retrofit2.Response;

import util.Helpers;

public final class MultiplexFunction implements Function {
    public final int kind;
    public final Object target;

    public MultiplexFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 applies the target ResponseTransform to the Retrofit Response, the same
                // step DelegatingFunction performs.
                return ((ResponseTransform) this.target).transform((Response) obj);
            case 3:
                DashboardRepositoryImpl dashboardRepositoryImpl = (DashboardRepositoryImpl) this.target;
                List list = (List) obj;
                KProperty<Object>[] delegatedProperties = DashboardRepositoryImpl.delegatedProperties;
                // Kind 3 works by side effect: the list is pushed into the repository's
                // valuesRelay, and Unit is returned as the result.
                dashboardRepositoryImpl.valuesRelay.accept(list);
                return Unit.INSTANCE;
            case 4:
                DefaultAvailableTransferAssetsRepository defaultAvailableTransferAssetsRepository = (DefaultAvailableTransferAssetsRepository) this.target;
                List assets = (List) obj;
                // A failed positions request becomes an empty list, so the mapping still runs and
                // the wait below does not fail for that reason.
                SingleSource source = defaultAvailableTransferAssetsRepository.apiPortfolioProvider.get().getPositions().onErrorReturnItem(kotlin.collections.CollectionsKt.emptyList());
                // The input assets and kind 2 go to a separate MappingFunction, which turns the
                // positions into the Pair returned below.
                app.dashboard.stats.MappingFunction mapper = new app.dashboard.stats.MappingFunction(assets, 2);
                // Maps the assets and waits for the result on the calling thread.
                BlockingMultiObserver blockingObserver = new BlockingMultiObserver<>();
                Objects.requireNonNull(blockingObserver, "observer is null");
                try {
                    // Subscribing starts the chain, and this thread then waits in blockingGet.
                    // Calling kind 4 on the main thread therefore blocks it until the request
                    // finishes.
                    new SingleMap<>(source, mapper).subscribe(blockingObserver);
                } catch (NullPointerException e) {
                    // A NullPointerException from subscribe is rethrown unchanged. Any other
                    // throwable is checked by Helpers.throwIfFatal and then wrapped as the cause
                    // of a new NullPointerException.
                    throw e;
                } catch (Throwable e) {
                    Helpers.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
                // The result is cast to Pair. If the mapped Single fails, blockingGet raises that
                // failure as an exception.
                return (Pair) blockingObserver.blockingGet();
            case 5:
                OrderInfoDetails order = (OrderInfoDetails) this.target;
                ZenriRexWithAssets zenriRex = (ZenriRexWithAssets) obj;
                // Kind 5 pairs the captured order with the incoming ZenriRexWithAssets, order
                // first.
                return new kotlin.Pair(order, zenriRex);
            case 6:
                AppForegroundTracker appForegroundTracker = (AppForegroundTracker) this.target;
                BootstrapResponse response = (BootstrapResponse) obj;
                // Force upgrade is checked first, with 2298 passed to forceUpgradeRequired. When
                // it applies, the maintenance flag is not read and lockRequested keeps its
                // previous value.
                if (response.forceUpgradeRequired(2298)) {
                    String forceAndroidUpgradeMsg = response.getForceAndroidUpgradeMsg();
                    Activity activity = appForegroundTracker.currentActivity.get();
                    AppCompatActivity hostActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                    // The dialog needs an AppCompatActivity's fragment manager. Nothing is shown
                    // when there is no current activity, when it is another Activity type, or when
                    // it is finishing.
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                        UpdateAvailableDialogFragment.Companion.showUpdateAvailableDialog(supportFragmentManager, new Upgrade.Force(forceAndroidUpgradeMsg));
                    }
                } else if (Intrinsics.areEqual(response.getMaintenance(), Boolean.TRUE)) {
                    // Maintenance is entered only when the flag is exactly TRUE. A null or FALSE
                    // flag falls through to the last branch.
                    appForegroundTracker.lockRequested = true;
                    String maintenanceMsg = response.getMaintenanceMsg();
                    PreferencesManager preferencesManager = appForegroundTracker.preferencesManager;
                    Object currentTime = appForegroundTracker.currentTimeInstantProvider.get();
                    // Records the current time in epoch seconds under MaintenanceModeLastShown,
                    // even when no dialog can be shown below.
                    preferencesManager.put(((kotlinx.datetime.Instant) currentTime).getEpochSeconds(), PreferenceValue.Unsecure.MaintenanceModeLastShown.INSTANCE);
                    Activity currentActivity = appForegroundTracker.currentActivity.get();
                    AppCompatActivity hostActivity2 = currentActivity instanceof AppCompatActivity ? (AppCompatActivity) currentActivity : null;
                    if (hostActivity2 != null && !hostActivity2.isFinishing()) {
                        MaintenanceModeDialogFragment.newInstance(new MaintenanceUserError(maintenanceMsg)).show(hostActivity2.getSupportFragmentManager(), "MaintenanceDialogErrorPlugin.TAG");
                    }
                } else if (!Intrinsics.areEqual(response.getMaintenance(), Boolean.TRUE)) {
                    // Any response with neither force upgrade nor maintenance clears
                    // lockRequested.
                    appForegroundTracker.lockRequested = false;
                }
                return Unit.INSTANCE;
            case 7:
                PortfolioViewModel2 portfolioViewModel2 = (PortfolioViewModel2) this.target;
                KycStatus status = (KycStatus) obj;
                // Kinds 7 and 9 both map a KycStatus through a mapStatus call and differ only in
                // which repository the target supplies.
                return portfolioViewModel2.settingsRepository.mapStatus(status);
            case 8:
                OtpSetUpStateSource otpSetUpStateSource = (OtpSetUpStateSource) this.target;
                InitSetUpOtpRequest request2 = (InitSetUpOtpRequest) obj;
                // Kind 8 sends the OTP setup request through the repository's API and maps its
                // result with StateMapper.initOtpMapper.
                return new SingleMap<>(otpSetUpStateSource.otpRepository.getApi().initOtpSetup(request2), StateMapper.initOtpMapper);
            case 9:
                ObbeRioInteractor obbeRioInteractor = (ObbeRioInteractor) this.target;
                KycStatus status2 = (KycStatus) obj;
                return obbeRioInteractor.getFinishRepository().mapStatus(status2);
            default:
                // Every other kind casts the input to Throwable and returns l2_2.a's result for
                // the target and that throwable.
                return l2_2.a((l2_2) this.target, (Throwable) obj);
        }
    }
}
