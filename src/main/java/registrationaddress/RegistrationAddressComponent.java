/*
 * Declares the injection entry point that fills a RegistrationAddressFragment's dependencies.
 */
package registrationaddress;

import com.ralrotec.ui.registration.address.RegistrationAddressFragment;

public interface RegistrationAddressComponent {
    void inject(RegistrationAddressFragment view);
}
