/*
 * Adapts the profile API to two interfaces: each override hands its argument straight to one
 * delegate call and returns that call's Single unchanged, with no caching, retry or mapping in
 * between.
 */
package app.personalinfo;

import com.ralrotec.data.network.data.PersonalInfo;

import app.network.api.UserProfileApi;
import app.referral.ReferralService;

import io.reactivex.Single;

public final class PersonalInfoRepository implements PersonalInfoSource, ReferralService {
    public final UserProfileApi delegate;

    public PersonalInfoRepository(UserProfileApi userProfileApi) {
        this.delegate = userProfileApi;
    }

    @Override
    public Single fetchReferralDetails() {
        return this.delegate.getReferralDetails();
    }

    @Override
    public Single submitPersonalInfo(PersonalInfo personalDetails) {
        return this.delegate.patchPersonalInfo(personalDetails);
    }
}
