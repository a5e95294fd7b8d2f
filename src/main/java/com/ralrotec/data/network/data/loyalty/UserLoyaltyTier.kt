/*
 * The user's current loyalty tier by name and numeric id, parsed by Gson.
 */
package com.ralrotec.data.network.data.loyalty

import com.google.gson.annotations.SerializedName

data class UserLoyaltyTier(
    @SerializedName("user_id") val userId: String,
    @SerializedName("tier_name") val tierName: String,
    @SerializedName("tier_id") val tierId: Int
)
