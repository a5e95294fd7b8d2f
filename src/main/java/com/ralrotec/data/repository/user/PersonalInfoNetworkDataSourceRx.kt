package com.ralrotec.data.repository.user

import app.network.api.UserProfileApi
import com.ralrotec.data.network.data.PersonalInfo
import h00.a_2
import state.SourceBackedState

/**
 * The api is taken once at construction, and every load reuses that instance for getPersonalInfo.
 */
class PersonalInfoNetworkDataSourceRx(
    personalInfoApiProvider: a_2<UserProfileApi>
) : SourceBackedState<PersonalInfo>(
    personalInfoApiProvider.get().run {
        {
            getPersonalInfo()
        }
    }
)
