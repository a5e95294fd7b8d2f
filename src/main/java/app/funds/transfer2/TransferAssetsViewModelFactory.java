/*
 * Builds TransferAssetsViewModel from the dependencies given to its constructor and adds a fresh
 * TapEvent keyed to the transfer-assets page and its back-tap string. Instances come from the
 * nested assisted factory, which takes the screen as its one argument.
 */
package app.funds.transfer2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.R;
import com.ralrotec.ui.funds.transfer.TransferAssetsScreen;

import app.analytics.AnalyticsModule2;
import app.analytics.TapEvent;
import app.auth.SchedulerProvider;
import app.transfer.available.AvailableTransferAssetsRepository;
import app.ui.support.CrashLogger;

import resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

public final class TransferAssetsViewModelFactory implements ViewModelProvider.Factory {
    public final AnalyticsModule2 analyticsModule;
    public final CrashLogger crashReporter;
    public final ResourceProvider resourceProvider;
    public final AvailableTransferAssetsRepository repository;
    public final SchedulerProvider schedulerProvider;

    /**
     * The screen is null-checked but not stored, so create never uses it. schedulerProvider is
     * stored without a null check.
     */
    public TransferAssetsViewModelFactory(TransferAssetsScreen transferAssetsScreen, ResourceProvider resourceProvider, AvailableTransferAssetsRepository repository, SchedulerProvider schedulerProvider, AnalyticsModule2 analyticsModule, CrashLogger crashReporter) {
        Intrinsics.checkNotNullParameter(transferAssetsScreen, "screen");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        this.resourceProvider = resourceProvider;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.analyticsModule = analyticsModule;
        this.crashReporter = crashReporter;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked; the caller receives a TransferAssetsViewModel through
        // an unchecked cast whatever class it asked for. Each call builds a new TapEvent, so view
        // models never share a tracker.
        return (T) new TransferAssetsViewModel(this.repository, this.schedulerProvider, this.resourceProvider, this.analyticsModule, new TapEvent(this.analyticsModule, R.string.transfer_assets, R.string.transfer_assets_tapped_back), this.crashReporter);
    }

    public interface TransferAssetsAssistedFactory {
        TransferAssetsViewModelFactory create(TransferAssetsScreen transferAssetsScreen);
    }
}
