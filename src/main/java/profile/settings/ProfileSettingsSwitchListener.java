/*
 * Handles a switch toggle for the profile settings screen. It hides the keyboard first and then
 * passes the new checked state to the fragment's presenter.
 */
package profile.settings;

import extensions.FragmentExtensions;

import android.widget.CompoundButton;

import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;

public final class ProfileSettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ProfileSettingsFragment fragment;

    public ProfileSettingsSwitchListener(ProfileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FragmentExtensions.hideKeyboard(fragment);
        fragment.getPresenter().onSwitchChanged(isChecked);
    }
}
