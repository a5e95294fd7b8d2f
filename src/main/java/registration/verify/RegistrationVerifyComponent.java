/*
 * Dagger component contract that injects dependencies into the registration verification fragment.
 */
package registration.verify;

import com.ralrotec.ui.registration.verify.RegistrationVerifyFragment;

public interface RegistrationVerifyComponent {
    void inject(RegistrationVerifyFragment registrationVerifyFragment);
}
