/*
 * Bundles loyalty tiers, campaigns, the qualifying asset symbol and a details URL; tiers and
 * campaigns map by field name.
 */
package com.ralrotec.data.network.data.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyProgramDetails(
    @SerializedName("qualifying_asset_symbol") val qualifyingAssetSymbol: String,
    @SerializedName("more_detail_url") val moreDetailUrl: String,
    val tiers: List<LoyaltyTier>,
    val campaigns: List<LoyaltyCampaign>
)
