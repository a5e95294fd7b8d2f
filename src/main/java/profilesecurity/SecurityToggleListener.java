package profilesecurity;

import android.widget.CompoundButton;

import extensions.FragmentExtensions;

import com.ralrotec.ui.profile.security.ProfileSecurityFragment;

import otp.OtpSetUpStateSource;

import otpverification.VerificationCodePresenter;
import otpverification.VerificationCodeView;

public final class SecurityToggleListener
implements CompoundButton.OnCheckedChangeListener {
    public final ProfileSecurityFragment fragment;

    public SecurityToggleListener(ProfileSecurityFragment profileSecurityFragment) {
        this.fragment = profileSecurityFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ProfileSecurityFragment fragment = this.fragment;
        // Tracked on every change, before the state check.
        FragmentExtensions.hideKeyboard(fragment);
        VerificationCodePresenter presenter = fragment.getPresenter();
        OtpSetUpStateSource.State otpState = presenter.state;
        // With touch ID available, a real change asks for biometric confirmation first; otherwise the
        // preference is switched off.
        if (otpState != null && otpState.isTouchIdAvailable) {
            // Setting the switch back to the stored value, e.g. from code, shows no confirmation.
            if (otpState.isTouchIdEnabled != isChecked) {
                ((VerificationCodeView) presenter.d).requestBiometricConfirmation(isChecked);
            }
        } else {
            // A null state counts as unavailable (setTouchIdEnabled then does nothing).
            presenter.setTouchIdEnabled(false);
        }
    }
}
