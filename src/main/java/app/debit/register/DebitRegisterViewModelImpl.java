/*
 * Registration-mode ViewModel that forwards state observation and action dispatch to a
 * registration state holder and sends analytics through a tap event built for the registration
 * page. It keeps no state of its own beyond these two delegates, so the controller alone owns the
 * carousel state. The action title is fixed to the register string.
 */
package app.debit.register;

import com.ralrotec.R;

import app.analytics.EventFactory;
import app.analytics.TapEvent;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;
import java.util.Map;

import ui.debit.registration.DebitCarouselState;
import ui.debit.registration.DebitRegistrationEvent;
import ui.debit.registration.DebitRegistrationStateHolder;

public final class DebitRegisterViewModelImpl extends DebitRegisterViewModel {

    public final DebitRegistrationStateHolder debitRegistrationStateController;
    public final TapEvent analyticsDelegate;

    public DebitRegisterViewModelImpl(
            DebitRegistrationStateHolder debitRegistrationStateController,
            EventFactory analyticsDelegateFactory) {
        super();
        this.debitRegistrationStateController = debitRegistrationStateController;
        // Uses Kotlin's default-argument helper: mask 2 marks the second parameter, so its default
        // value is used and the 0 given there is ignored.
        this.analyticsDelegate = EventFactory.Defaults.createEvent$default(analyticsDelegateFactory,
                R.string.debit_registration_page_name, 0, 2, null);
    }

    @Override
    public Object dispatchAction(DebitRegistrationEvent event, Continuation<? super Unit> continuation) {
        // Returns whatever the controller returns, which may be the coroutine suspension marker;
        // the continuation is passed straight through.
        return debitRegistrationStateController.dispatchAction(event, continuation);
    }

    @Override
    public StateFlow<DebitCarouselState> observeState() {
        return debitRegistrationStateController.observeState();
    }

    @Override
    public int getActionTitleRes() {
        // String resource id for the action button in registration mode.
        return R.string.debit_register_action;
    }

    @Override
    public void logTap() {
        analyticsDelegate.logTap();
    }

    @Override
    public void logPropertiesAt(int currentBubbleIndex, Map<String, String> properties) {
        analyticsDelegate.logPropertiesAt(currentBubbleIndex, properties);
    }

    @Override
    public void logProperties(Map<String, String> properties) {
        TapEvent analyticsDelegate = this.analyticsDelegate;
        // Unlike logTap and logPropertiesAt, this reaches past the delegate into its analytics
        // module and records the properties as a screen view under the delegate's page id.
        analyticsDelegate.analyticsModule.trackScreen(analyticsDelegate.pageId, properties);
    }
}
