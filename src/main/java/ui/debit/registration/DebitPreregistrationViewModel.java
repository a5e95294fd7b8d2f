/*
 * Fits DebitRegistrationStateHolder and analytics into the DebitRegisterViewModel contract for the
 * debit preregistration page. State observation and action dispatch go straight to the injected
 * holder. Every logging call goes to one TapEvent, created in the constructor under the
 * preregistration page name.
 */
package ui.debit.registration;

import app.analytics.EventFactory;
import app.analytics.TapEvent;
import com.ralrotec.R;
import app.debit.register.DebitRegisterViewModel;
import kotlinx.coroutines.flow.StateFlow;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class DebitPreregistrationViewModel extends DebitRegisterViewModel {
    public final TapEvent analytics;
    public final EventFactory analyticsFactory;
    public final DebitRegistrationStateHolder stateController;

    public DebitPreregistrationViewModel(DebitRegistrationStateHolder debitRegistrationStateController, EventFactory analyticsDelegateFactory) {
        Intrinsics.checkNotNullParameter(debitRegistrationStateController, "debitRegistrationStateController");
        Intrinsics.checkNotNullParameter(analyticsDelegateFactory, "analyticsDelegateFactory");
        this.stateController = debitRegistrationStateController;
        this.analyticsFactory = analyticsDelegateFactory;
        // In the default-arguments call, mask 2 marks the parameter after the page name as
        // defaulted, so the passed 0 is ignored.
        this.analytics = EventFactory.Defaults.createEvent$default(analyticsDelegateFactory, R.string.debit_preregistration_page_name, 0, 2, null);
    }

    @Override
    public void logProperties(Map<String, String> map) {
        TapEvent analytics = this.analytics;
        // Page views go to the tracker under the fixed page name. The map is passed through
        // unchanged.
        analytics.logProperties(map);
    }

    @Override
    public int getActionTitleRes() {
        return R.string.debit_preregister_action;
    }

    @Override
    public void logPropertiesAt(int actionRes, Map<String, String> map) {
        // actionRes is a string resource id; it is passed to the tracker unchanged with the map.
        this.analytics.logPropertiesAt(actionRes, map);
    }

    @Override
    public Object dispatchAction(DebitRegistrationEvent debitRegistrationEvent, Continuation<? super Unit> continuation) {
        // Suspends through the holder; the returned Object may be the coroutine suspension marker
        // and must be passed through unchanged.
        return this.stateController.dispatchAction(debitRegistrationEvent, continuation);
    }

    @Override
    public StateFlow<DebitCarouselState> observeState() {
        // Returns the holder's flow itself, so every observer sees the same state stream.
        return this.stateController.observeState();
    }

    @Override
    public void logTap() {
        this.analytics.logTap();
    }
}
