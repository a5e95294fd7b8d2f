/*
 * Describes a loyalty campaign with one reward string per tier, a campaign Type and an optional
 * disclaimer.
 */
package com.ralrotec.data.network.data.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyCampaign(
    @SerializedName("title") val title: String,
    @SerializedName("short_title") val shortTitle: String,
    @SerializedName("description") val description: String,
    @SerializedName("tier_rewards") val tierRewards: List<String>,
    @SerializedName("type") val type: Type,
    @SerializedName("disclaimer") val disclaimer: Disclaimer?
) {
    fun getRewardForTier(tier: Int): String {
        // A tier outside the list gives an empty string; for example, tier 3 with two rewards
        // returns "".
        return tierRewards.getOrNull(tier) ?: ""
    }

    data class Disclaimer(
        @SerializedName("title") val title: String?,
        @SerializedName("disclaimer_text") val text: String?
    )

    /**
     * Gson matches JSON values to these constant names.
     */
    enum class Type {
        REWARDS_VGX_STAKING,
        REWARDS_EARNINGS_BOOST,
        REWARDS_REFER_FRIEND,
        REWARDS_CRYPTO_BACK
    }
}
