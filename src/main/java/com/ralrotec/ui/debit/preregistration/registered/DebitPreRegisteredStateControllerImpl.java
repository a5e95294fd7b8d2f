package com.ralrotec.ui.debit.preregistration.registered;

import app.camera.support.g0_2;

import analytics.AnalyticsManager;

import com.ralrotec.R;

import app.eventloop.a0_2;
import app.eventloop.g;

import i30.e_2;
import i30.n_2;

import kotlin.NoWhenBranchMatchedException;

import app.navigation.NavigationDispatcher;
import app.navigation.NavigationEvent;

import app.repository.PersonalInfoRepository;

import debit.preregistration.PreRegistrationEvent;
import debit.preregistration.PreRegistrationState;
import debit.preregistration.PreRegistrationViewModel;

import t00.f_2;

public final class DebitPreRegisteredStateControllerImpl implements PreRegistrationViewModel {
    public final AnalyticsManager analytics;
    public final n_2<PreRegistrationState> state;
    public final PersonalInfoRepository preregistrationRepository;
    /**
     * Starts as Loading. state() exposes this same object under the read-only type.
     */
    public final e_2<PreRegistrationState> mutableState = g0_2.c(PreRegistrationState.Loading.INSTANCE);
    public final NavigationDispatcher navigator;

    public DebitPreRegisteredStateControllerImpl(AnalyticsManager analytics, PersonalInfoRepository preregistrationRepository, NavigationDispatcher navigator) {
        this.analytics = analytics;
        this.preregistrationRepository = preregistrationRepository;
        this.navigator = navigator;
        this.state = this.mutableState;
    }

    @Override
    public n_2<PreRegistrationState> state() {
        return this.state;
    }

    @Override
    public void dispatch(PreRegistrationEvent event, a0_2 scope) {
        if (event instanceof PreRegistrationEvent.Submit) {
            // Submit records the link tap first and then opens the external page.
            AnalyticsManager.Defaults.trackEvent(this.analytics, R.string.debit_preregistration_link_tapped, R.string.debit_preregistered_page_name, null, null, 12, null);
            this.navigator.navigate(new NavigationEvent.OpenUrl("https://brokerage.example/blog/usd-coin"));
        } else {
            // Only Submit and Cancel are handled. Any other event throws
            // NoWhenBranchMatchedException, so a new event type needs its own branch here.
            if (!f_2.a(event, PreRegistrationEvent.Cancel.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            // Cancel does not navigate. It hands handleInitialViewAction to the scope the caller
            // supplies.
            g.c(scope, null, null, new DebitPreRegisteredStateControllerImpl$handleInitialViewAction$1(this, null), 3, null);
        }
    }
}
