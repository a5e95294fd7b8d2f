/*
 * Runs as an RxJava Action bound to a VerificationCodeViewModel, with its behaviour chosen by the
 * kind passed to the constructor. Kind 0 finishes an email change. It stores the new address from
 * the ChangeEmail screen, drops the saved verification status and sub-status, and records the
 * VERIFYING registration step. It then calls ImageUtils.setEmailNotVerified with false and opens
 * ObbeRioScreen.Auto. Every other kind only sets loadingState to false, which is how requestOtp
 * uses it with kind 2.
 */
package app.verification2;

import io.reactivex.functions.Action;
import app.navigation.Navigator;
import app.ui.util.ImageUtils;
import app.util.AppUtils;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.registration.RegistrationStep;
import com.ralrotec.ui.registration.finish.ObbeRioScreen;
import com.ralrotec.ui.security.code.VerificationCodeScreen;

// Action: finish the email change (kind 0) or clear the loading indicator.
public final class EmailVerifiedRunnable implements Action {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public EmailVerifiedRunnable(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void run() {
        // kind: 0=email-verified, 1=loading-off, 2=loading-off
        VerificationCodeViewModel viewModel = owner;
        switch (kind) {
            case 0: {
                PreferencesManager prefs = viewModel.preferencesManager;
                // The cast assumes kind 0 runs only while the model's screen is a ChangeEmail; any
                // other screen type throws ClassCastException here.
                VerificationCodeScreen.ChangeEmail screen = (VerificationCodeScreen.ChangeEmail) viewModel.screen;
                prefs.put(screen.getUpdatedEmailAddress(), PreferenceValue.Secure.Email.INSTANCE);
                viewModel.preferencesManager.remove(PreferenceValue.Unsecure.VerificationStatus.INSTANCE);
                viewModel.preferencesManager.remove(PreferenceValue.Unsecure.VerificationSubStatus.INSTANCE);
                AppUtils.saveRegistrationStep(viewModel.preferencesManager, RegistrationStep.VERIFYING);
                ImageUtils.setEmailNotVerified(viewModel.preferencesManager, Boolean.FALSE);
                Navigator navigator = viewModel.navigator;
                VerificationCodeScreen.ChangeEmail screen2 = (VerificationCodeScreen.ChangeEmail) viewModel.screen;
                navigator.open(new ObbeRioScreen.Auto(screen2.getFromSettings()));
                break;
            }
            default:
                viewModel.loadingState.setValue(Boolean.FALSE);
                break;
        }
    }
}
