package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The details of one asset from GET /api/v1/assets/{symbol}; the descriptive fields may be absent.
 */
data class MarketAssetDetail(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("name") val name: String,
    @SerializedName("deposit_enabled") val depositEnabled: Boolean,
    @SerializedName("withdraw_enabled") val withdrawEnabled: Boolean,
    @SerializedName("description") val description: String? = null,
    @SerializedName("sector") val sector: String? = null,
    @SerializedName("consensus") val consensus: String? = null,
    @SerializedName("max_supply") val maxSupply: BigDecimal? = null
)
