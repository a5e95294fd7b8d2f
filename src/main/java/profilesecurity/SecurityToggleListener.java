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
        OtpSetUpStateSource.State otpState = presenter.otpState;
        // A configured state is only toggled on a real change; otherwise the set-up starts.
        if (otpState != null && otpState.configured) {
            // Setting the switch back to the stored value, e.g. from code, shows no confirmation.
            if (otpState.enabled != isChecked) {
                ((VerificationCodeView) presenter.d).showToggleConfirmation(isChecked);
            }
        } else {
            // A null state counts as not configured and also starts set-up.
            presenter.startSetUp(false);
        }
    }
}
