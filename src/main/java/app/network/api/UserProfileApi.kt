/*
 * Reads and writes the user's personal info and settings, and fetches referral details, all
 * through RxJava.
 */
package app.network.api

import com.ralrotec.data.network.data.PersonalInfo
import com.ralrotec.data.network.data.PersonalSettingsValue
import com.ralrotec.data.network.data.ReferralDetails
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.*
import java.util.HashMap

interface UserProfileApi {
    @GET("/api/v1/user/personal-info")
    fun getPersonalInfo(): Single<PersonalInfo>

    /**
     * The PUT and PATCH calls send the same PersonalInfo type to the same path, and only the HTTP
     * method differs. Both reply with PersonalInfo.
     */
    @PUT("/api/v1/user/personal-info")
    fun updatePersonalInfo(
        @Body request: PersonalInfo
    ): Single<PersonalInfo>

    @PATCH("/api/v1/user/personal-info")
    fun patchPersonalInfo(
        @Body request: PersonalInfo
    ): Single<PersonalInfo>

    /**
     * Settings arrive as a flat map from string keys to string values.
     */
    @GET("/api/v1/user/settings")
    fun getUserSettings(): Single<HashMap<String, String>>

    /**
     * Each setting is written on its own, with its key in the path and its value in the body.
     */
    @PUT("/api/v1/user/settings/{setting_key}")
    fun updateUserSetting(
        @Path("setting_key") settingKey: String,
        @Body request: PersonalSettingsValue
    ): Completable

    @GET("/api/v1/user/growth/referral-details")
    fun getReferralDetails(): Single<ReferralDetails>
}
