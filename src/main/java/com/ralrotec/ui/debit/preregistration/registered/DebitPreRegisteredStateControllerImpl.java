/*
 * Handles the events of a pre-registered screen. Submit logs an analytics event and then opens a
 * fixed web page through the navigator. Cancel launches a coroutine in the scope the caller passes
 * in, and any other event throws. The screen state starts as Loading and is exposed through
 * state(), which returns the same MutableStateFlow object under its read-only type.
 */
package com.ralrotec.ui.debit.preregistration.registered;

import kotlinx.coroutines.flow.StateFlowKt;

import analytics.AnalyticsManager;

import com.ralrotec.R;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.NoWhenBranchMatchedException;

import app.navigation.NavigationDispatcher;
import app.navigation.NavigationEvent;

import app.repository.PersonalInfoRepository;

import debit.preregistration.PreRegistrationEvent;
import debit.preregistration.PreRegistrationState;
import debit.preregistration.PreRegistrationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DebitPreRegisteredStateControllerImpl implements PreRegistrationViewModel {
    public final AnalyticsManager analytics;
    public final StateFlow<PreRegistrationState> state;
    public final PersonalInfoRepository preregistrationRepository;
    /**
     * Field initializers run before the constructor body, so the later assignment to state never
     * copies a null.
     */
    public final MutableStateFlow<PreRegistrationState> mutableState = StateFlowKt.MutableStateFlow(PreRegistrationState.Loading.INSTANCE);
    public final NavigationDispatcher navigator;

    public DebitPreRegisteredStateControllerImpl(AnalyticsManager analytics, PersonalInfoRepository preregistrationRepository, NavigationDispatcher navigator) {
        this.analytics = analytics;
        this.preregistrationRepository = preregistrationRepository;
        this.navigator = navigator;
        // state and mutableState are one object: anything written to mutableState is what
        // collectors of state() receive.
        this.state = this.mutableState;
    }

    @Override
    public StateFlow<PreRegistrationState> state() {
        return this.state;
    }

    @Override
    public void dispatch(PreRegistrationEvent event, CoroutineScope scope) {
        if (event instanceof PreRegistrationEvent.Submit) {
            // The tap is tracked with this screen's page name before navigating, so it is logged
            // even if navigate throws.
            AnalyticsManager.Defaults.trackEvent(this.analytics, R.string.debit_preregistration_link_tapped, R.string.debit_preregistered_page_name, null, null, 12, null);
            this.navigator.navigate(new NavigationEvent.OpenUrl("https://brokerage.example/blog/usd-coin"));
        } else {
            // Cancel is matched by equality with its singleton instance; an event that is neither
            // Submit nor Cancel ends in NoWhenBranchMatchedException.
            if (!Intrinsics.areEqual(event, PreRegistrationEvent.Cancel.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            // The coroutine belongs to the caller's scope, so cancelling that scope cancels it.
            // dispatch returns at once without waiting for it.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebitPreRegisteredStateControllerImpl$handleInitialViewAction$1(this, null));
        }
    }
}
