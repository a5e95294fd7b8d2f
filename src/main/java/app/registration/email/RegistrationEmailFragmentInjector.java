/*
 * Component contract used to inject a registration email fragment's dependencies.
 */
package app.registration.email;

import com.ralrotec.ui.registration.email.RegistrationEmailFragment;

public interface RegistrationEmailFragmentInjector {
    void injectRegistrationEmailFragment(RegistrationEmailFragment registrationEmailFragment);
}
