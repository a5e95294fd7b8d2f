/*
 * Contract for loading the current referral details as a Single.
 */
package app.referral;

import com.ralrotec.data.network.data.ReferralDetails;

import io.reactivex.Single;

public interface ReferralService {
    Single<ReferralDetails> fetchReferralDetails();
}
