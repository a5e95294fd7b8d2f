/*
 * The fragment component must implement this; injectIfNeeded casts to it and calls inject once.
 */
package app.debit.registration;

import com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedFragment;

public interface DebitRegistrationCompletedInjector {
    void inject(DebitRegistrationCompletedFragment fragment);
}
