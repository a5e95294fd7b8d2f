package data.personalinfo;

import com.ralrotec.data.network.data.PersonalInfo;

import io.reactivex.Single;

public interface PersonalInfoRemoteSource {

    /**
     * Takes the ssn string; the PersonalInfo result comes wrapped in Single.
     */
    Single<PersonalInfo> fetchPersonalInfo(String ssn);
}
