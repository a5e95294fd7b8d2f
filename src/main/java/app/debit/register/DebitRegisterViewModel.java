/*
 * Common base for debit registration ViewModels: analytics logging plus registration state, with a
 * string resource id for the action title.
 */
package app.debit.register;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsEvent;

import ui.debit.registration.DebitRegistrationStateHolder;

public abstract class DebitRegisterViewModel extends ViewModel implements AnalyticsEvent, DebitRegistrationStateHolder {

    public abstract int getActionTitleRes();
}
