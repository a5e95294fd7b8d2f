package data.personalinfo;

import com.ralrotec.data.network.data.PersonalInfo;

import hz.s_2;

public interface PersonalInfoRemoteSource {

    /**
     * Takes the ssn string; the PersonalInfo result comes wrapped in s_2.
     */
    s_2<PersonalInfo> fetchPersonalInfo(String ssn);
}
