package app.registration.state;

import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;

/**
 * Injects the dependencies of a {@link RegistrationPhoneFragment}.
 */
public interface RegistrationPhoneFragmentInjector {
  /**
   * Called from the Hilt base's inject(), which guards against injecting the same fragment twice.
   */
  void inject(RegistrationPhoneFragment fragment);
}
