/*
 * Holds the account-creation payload, with each property mapped to its JSON key by SerializedName.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Some names differ from their keys: promo is sent as reward_code and afCampaign as campaign; only
 * the af-prefixed attribution fields are nullable.
 */
data class CreateUserRequest(
    @c_2("email")
    val email: String,
    @c_2("password")
    val password: String,
    @c_2("reward_code")
    val promo: String,
    @c_2("client_id")
    val clientId: String,
    @c_2("media_source")
    val afMediaSource: String?,
    @c_2("af_channel")
    val afChannel: String?,
    @c_2("campaign")
    val afCampaign: String?,
    @c_2("af_ad")
    val afAd: String?,
    @c_2("af_adset")
    val afAdSet: String?,
    @c_2("af_sub5")
    val afSub5: String?
)
