package app.authenticator;

import com.ralrotec.ui.security.authenticator.codes.AuthenticatorSetUpSuccessFragment;

/**
 * inject() casts the fragment's component to this type, so the component must implement it.
 */
public interface AuthenticatorSetUpSuccessInjector {
    void injectAuthenticatorSetUpSuccessFragment(AuthenticatorSetUpSuccessFragment fragment);
}
