/*
 * A view model that wraps a controller built for one screen. Before handing each event on, it logs
 * an analytics tap for Continue and Cancel. Its state is the controller's flow, captured once at
 * construction. Its analytics methods forward to a TapEvent created with the interstitial
 * page-name resource.
 */
package miravio;

import androidx.lifecycle.ViewModel;

import com.ralrotec.R;
import com.ralrotec.ui.dialogs.warning.send.MiraVioScreen;

import app.analytics.AnalyticsEvent;
import app.analytics.EventFactory;
import app.analytics.TapEvent;

import kotlinx.coroutines.flow.StateFlow;

import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class MiraVioViewModel extends ViewModel implements MiraVioHandler, AnalyticsEvent {
    public final TapEvent analyticsDelegate;
    public final MiraVioHandler controller;

    public final StateFlow<MiraVioState> uiState;

    public interface MiraVioViewModelFactory {
        MiraVioViewModel create(MiraVioScreen miraVioScreen);
    }

    public MiraVioViewModel(MiraVioScreen screen, MiraVioController.MiraVioControllerFactory controllerFactory, EventFactory analyticsDelegateFactory) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(controllerFactory, "controllerFactory");
        Intrinsics.checkNotNullParameter(analyticsDelegateFactory, "analyticsDelegateFactory");
        // The analytics delegate is built before the controller and tagged with the interstitial
        // page-name string resource.
        this.analyticsDelegate = EventFactory.Defaults.createEvent$default(analyticsDelegateFactory, R.string.send_crypto_warning_interstitial_page_name, 0, 2, null);
        this.controller = controllerFactory.create(screen);
        // uiState is captured once here, and uiState() returns this same reference for the whole
        // life of the view model.
        this.uiState = this.controller.uiState();
    }

    @Override
    public void logProperties(Map<String, String> map) {
        TapEvent tapEvent = this.analyticsDelegate;
        tapEvent.logProperties(map);
    }

    @Override
    public Object handleEvent(MiraVioEvent miraVioEvent, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Load logs nothing and goes straight to the controller.
        if (miraVioEvent instanceof MiraVioEvent.LoadEvent) {
        } else if (miraVioEvent instanceof MiraVioEvent.ContinueEvent) {
            // The tap is logged before the controller navigates, under a resource name that tells
            // Continue apart from Cancel.
            AnalyticsEvent.Defaults.logPropertiesAt$default(this, R.string.send_crypto_warning_interstitial_tapped_continue, null, 2, null);
        } else if (miraVioEvent instanceof MiraVioEvent.CancelEvent) {
            AnalyticsEvent.Defaults.logPropertiesAt$default(this, R.string.send_crypto_warning_interstitial_tapped_cancel, null, 2, null);
        }
        Object handleEvent = this.controller.handleEvent(miraVioEvent, continuation);
        // If the controller suspends, the suspension marker is passed up so the caller resumes
        // later; otherwise the result is Unit. The controller shown here never suspends.
        return handleEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? handleEvent : kotlin.Unit.INSTANCE;
    }

    @Override
    public StateFlow<MiraVioState> uiState() {
        return this.uiState;
    }

    @Override
    public void logPropertiesAt(int nameRes, Map<String, String> map) {
        // Forwards to the delegate without adding properties of its own.
        this.analyticsDelegate.logPropertiesAt(nameRes, map);
    }

    @Override
    public void logTap() {
        this.analyticsDelegate.logTap();
    }
}
