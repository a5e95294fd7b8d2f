/*
 * Contract for sending personal details and receiving a Single of the resulting details.
 */
package app.personalinfo;

import com.ralrotec.data.network.data.PersonalInfo;

import io.reactivex.Single;

public interface PersonalInfoSource {
    Single<PersonalInfo> submitPersonalInfo(PersonalInfo info);
}
