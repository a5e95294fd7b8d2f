/*
 * Declares the injection entry point that fills a ProfileSecurityFragment's dependencies.
 */
package profilesecurity;

import com.ralrotec.ui.profile.security.ProfileSecurityFragment;

public interface ProfileSecurityComponent {
    void inject(ProfileSecurityFragment fragment);
}
