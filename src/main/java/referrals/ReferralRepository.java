package referrals;

import javax.inject.Inject;

import app.referral.ReferralService;

/**
 * The referral lookups, through the service that answers them (the user-profile repository).
 */
public final class ReferralRepository {
    public final ReferralService service;

    @Inject
    public ReferralRepository(ReferralService service) {
        this.service = service;
    }
}
