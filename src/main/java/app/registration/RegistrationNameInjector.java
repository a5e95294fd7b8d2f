/*
 * Interface the generated component implements to inject RegistrationNameFragment.
 */
package app.registration;

import com.ralrotec.ui.registration.name.RegistrationNameFragment;

public interface RegistrationNameInjector {
    void injectRegistrationNameFragment(RegistrationNameFragment fragment);
}
