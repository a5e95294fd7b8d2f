package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * One market of GET /api/v1/assets/pairs, such as "BTC/USD", with the scales of its two sides.
 */
data class MarketPair(
    @SerializedName("pair_symbol") val pairSymbol: String,
    @SerializedName("trading_enabled") val tradingEnabled: Boolean,
    @SerializedName("market_visible") val marketVisible: Boolean,
    @SerializedName("recurring_buy_enabled") val zenriRexEnabled: Boolean,
    @SerializedName("base_asset_trading_scale") val baseAssetTradingScale: Int,
    @SerializedName("quote_asset_trading_scale") val quoteAssetTradingScale: Int
)
