/*
 * Implements the remote personal-info source by handing the given SSN to the profile API's patch
 * call and returning that call's Single unchanged.
 */
package data.personalinfo;

import com.ralrotec.data.network.data.PersonalInfo;

import app.network.api.UserProfileApi;

import io.reactivex.Single;

public final class NetworkPersonalInfoSource implements PersonalInfoRemoteSource {
    public final UserProfileApi api;

    public NetworkPersonalInfoSource(UserProfileApi api) {
        this.api = api;
    }

    @Override
    public Single<PersonalInfo> fetchPersonalInfo(String ssn) {
        // The SSN is the fifth of six PersonalInfo constructor arguments; the other five are
        // passed as null.
        return api.patchPersonalInfo(new PersonalInfo(null, null, null, null, ssn, null));
    }
}
