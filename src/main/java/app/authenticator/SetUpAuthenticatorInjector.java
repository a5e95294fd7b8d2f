/*
 * Injection entry point that the generated fragment component is cast to.
 */
package app.authenticator;

import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorFragment;

public interface SetUpAuthenticatorInjector {
    void injectSetUpAuthenticatorFragment(SetUpAuthenticatorFragment fragment);
}
