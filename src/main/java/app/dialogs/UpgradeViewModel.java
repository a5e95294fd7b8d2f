/*
 * Holds the Upgrade a dialog shows, along with analytics and resources, and exposes two outputs: a
 * hot events flow of UpgradeEvent and a LiveData flag telling whether the upgrade is a Suggest.
 */
package app.dialogs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsModule2;

import com.ralrotec.ui.dialogs.error.Upgrade;

import resources.ResourceProvider;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class UpgradeViewModel extends ViewModel {
    public final AnalyticsModule2 analyticsModule;
    public final Upgrade upgrade;
    public final ResourceProvider resourceProvider;
    public final MutableSharedFlow<UpgradeEvent> eventChannel;
    // Read-only view of eventChannel.
    public final SharedFlow<UpgradeEvent> events;
    public final LiveData<Boolean> suggestLiveData;

    public UpgradeViewModel(
            AnalyticsModule2 analyticsModule,
            Upgrade upgrade,
            ResourceProvider resourceProvider
    ) {
        super();
        this.analyticsModule = analyticsModule;
        this.upgrade = upgrade;
        this.resourceProvider = resourceProvider;
        // No replay and no buffer, so emit waits until each collector takes the event, and an
        // event emitted while nothing collects is dropped.
        eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        events = FlowKt.asSharedFlow(eventChannel);
        // Fixed at construction, for example true for an Upgrade.Suggest and false for any other
        // Upgrade.
        suggestLiveData = new MutableLiveData<>(Boolean.valueOf(upgrade instanceof Upgrade.Suggest));
    }
}
