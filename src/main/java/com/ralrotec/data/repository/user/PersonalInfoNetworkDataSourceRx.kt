/*
 * Exposes personal info as state. The user profile API is taken once, at construction, and the
 * lambda captures it for each getPersonalInfo call.
 */
package com.ralrotec.data.repository.user

import app.network.api.UserProfileApi
import com.ralrotec.data.network.data.PersonalInfo
import javax.inject.Provider
import state.SourceBackedState

class PersonalInfoNetworkDataSourceRx(
    personalInfoApiProvider: Provider<UserProfileApi>
) : SourceBackedState<PersonalInfo>(
    personalInfoApiProvider.get().run {
        {
            getPersonalInfo()
        }
    }
)
