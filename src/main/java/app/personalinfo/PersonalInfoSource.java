package app.personalinfo;

import com.ralrotec.data.network.data.PersonalInfo;

import reactive.AsyncResult;

public interface PersonalInfoSource {
    /**
     * Sends the given personal details and returns the pending result.
     */
    AsyncResult<PersonalInfo> submitPersonalInfo(PersonalInfo info);
}
