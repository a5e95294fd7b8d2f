package app.registration.ssn;

import com.ralrotec.ui.registration.ssn.RegistrationSsnFragment;

/**
 * Called by HiltFragmentBase.inject with the fragment cast to its concrete type.
 */
public interface SsnFragmentInjector {
    void injectRegistrationSsnFragment(RegistrationSsnFragment fragment);
}
