package app.personalinfo;

import com.ralrotec.data.network.data.PersonalInfo;

import hz.s_2;

public interface PersonalInfoSource {
    /**
     * Sends the given personal details and returns the pending result.
     */
    s_2<PersonalInfo> submitPersonalInfo(PersonalInfo info);
}
