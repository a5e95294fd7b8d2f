/*
 * An Rx Action that, when run, saves the birthday step as the registration progress through the
 * view model's preferences, unless it was built with skipStepUpdate set.
 */
package registration.address;

import app.util.AppUtils;

import com.ralrotec.ui.registration.RegistrationStep;

import io.reactivex.functions.Action;

public final class BirthdayNavigation implements Action {
    /**
     * When true, run does nothing at all and the saved step stays as it was.
     */
    public final boolean skipStepUpdate;
    public final RegistrationAddressViewModel viewModel;

    public BirthdayNavigation(boolean skipStepUpdate, RegistrationAddressViewModel viewModel) {
        this.skipStepUpdate = skipStepUpdate;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Moves the stored registration progress on to the birthday step
        if (!this.skipStepUpdate) {
            AppUtils.saveRegistrationStep(this.viewModel.preferences, RegistrationStep.BIRTHDAY);
        }
    }
}
