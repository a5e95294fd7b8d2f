package profile.settings;

import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;

/**
 * HiltFragmentBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface FragmentInjector {

    void injectFragment(ProfileSettingsFragment profileSettingsFragment);
}
