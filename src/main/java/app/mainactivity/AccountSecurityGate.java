package app.mainactivity;

import com.ralrotec.app.data.prefs.PreferencesManager;

import kyc.KycStatusSource;

import security.SecurityRepository;

/**
 * What the main screen checks about the account when it opens (MainActivityPresenter): the stored
 * registration step and e-mail (b), the verification status (c) and the two-step settings (d). The
 * checks themselves are the filters and functions built on it (app.mapping.AccountSecurityFilter,
 * CallbackHandler case 0, ActionFunction case 3).
 */
public final class AccountSecurityGate {
    public final PreferencesManager b;
    public final KycStatusSource c;
    public final SecurityRepository d;

    public AccountSecurityGate(PreferencesManager preferencesManager, KycStatusSource kycStatusSource, SecurityRepository securityRepository) {
        this.b = preferencesManager;
        this.c = kycStatusSource;
        this.d = securityRepository;
    }
}
