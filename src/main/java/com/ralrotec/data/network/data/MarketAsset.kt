package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One tradable asset of GET /api/v1/assets. The interest fields are null for assets that pay none.
 */
data class MarketAsset(
    @SerializedName("symbol") override val symbol: String,
    @SerializedName("name") override val name: String,
    @SerializedName("trading_scale") override val tradingScale: Int,
    @SerializedName("withdrawal_fee") override val withdrawalFee: BigDecimal,
    @SerializedName("withdrawal_minimum") override val withdrawalMinimum: BigDecimal,
    @SerializedName("withdraw_enabled") override val withdrawEnabled: Boolean,
    @SerializedName("deposit_enabled") override val depositEnabled: Boolean,
    @SerializedName("monthly_interest_rate") val monthlyInterestRate: BigDecimal? = null,
    @SerializedName("monthly_interest_minimum_daily_balance") val monthlyInterestMinimumDailyBalance: BigDecimal? = null
) : BasicMarketAssetInfo
