package app.auth.state;

import javax.inject.Inject;

import app.account.SessionStore;
import security.SecurityRepository;

/**
 * What the two-step verification code screens need: the security (OTP) repository and the session store that
 * knows the user's phone.
 */
public final class AuthDependencies {
    public final SecurityRepository otpRepository;
    /** The same repository, under the name the switch-OTP code validation reads it by. */
    public final SecurityRepository tokenStore;
    public final SessionStore sessionStore;

    @Inject
    public AuthDependencies(SecurityRepository otpRepository, SessionStore sessionStore) {
        this.otpRepository = otpRepository;
        this.tokenStore = otpRepository;
        this.sessionStore = sessionStore;
    }
}
