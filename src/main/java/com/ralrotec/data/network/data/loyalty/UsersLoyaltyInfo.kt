/*
 * Gson model of a user's loyalty standing, where the current tier may be null but both amounts may
 * not.
 */
package com.ralrotec.data.network.data.loyalty

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

data class UsersLoyaltyInfo(
    @c_2("current_tier") val currentTier: Int?,
    @c_2("required_to_next_tier") val requiredToNextTier: BigDecimal,
    @c_2("qualifying_asset_balance") val qualifyingAssetBalance: BigDecimal,
)
