/*
 * Maps one pair's market quote from JSON via Gson, keeping most numbers in private nullable fields
 * and exposing each through a public getter that returns BigDecimal.ZERO when the value is absent
 * or null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal

/**
 * Only circulation and stats stay nullable for callers; time and pairSymbol are declared non-null,
 * and every other number is read through a zero-defaulting getter below.
 */
data class Price(
        @c_2("low_24hr") private val nullableLow24hr: BigDecimal?,
        @c_2("volume_24hr") private val nullableVolume24hr: BigDecimal?,
        @c_2("high_52w") private val nullableHigh52w: BigDecimal?,
        @c_2("low_52w") private val nullableLow52w: BigDecimal?,
        @c_2("market_cap") private val nullableMarketCap: BigDecimal?,
        @c_2("stats") val stats: List<StatItem>? = null,
        @c_2("price") private val nullablePrice: BigDecimal?,
        @c_2("circulation") val circulation: BigDecimal?,
        @c_2("ask") private val nullableAsk: BigDecimal?,
        @c_2("change_pct_24hr") private val nullableChangePct24hr: BigDecimal?,
        @c_2("time") val time: Long,
        @c_2("bid") private val nullableBid: BigDecimal?,
        @c_2("change_amt_24hr") private val nullableChangeAmt24hr: BigDecimal?,
        @c_2("high_24hr") private val nullableHigh24hr: BigDecimal?,
        @c_2("pair_symbol") val pairSymbol: String
) {
    /**
     * Each getter re-evaluates on every access, and a null low_24hr yields 0, so callers cannot
     * tell a missing value from a real zero.
     */
    val low24hr: BigDecimal
        get() = nullableLow24hr ?: BigDecimal.ZERO

    val volume24hr: BigDecimal
        get() = nullableVolume24hr ?: BigDecimal.ZERO

    val high52w: BigDecimal
        get() = nullableHigh52w ?: BigDecimal.ZERO

    val low52w: BigDecimal
        get() = nullableLow52w ?: BigDecimal.ZERO

    val marketCap: BigDecimal
        get() = nullableMarketCap ?: BigDecimal.ZERO

    val price: BigDecimal
        get() = nullablePrice ?: BigDecimal.ZERO

    val ask: BigDecimal
        get() = nullableAsk ?: BigDecimal.ZERO

    /**
     * A returned zero may mean no change over 24 hours or an absent change_pct_24hr field.
     */
    val changePct24hr: BigDecimal
        get() = nullableChangePct24hr ?: BigDecimal.ZERO

    val bid: BigDecimal
        get() = nullableBid ?: BigDecimal.ZERO

    val changeAmt24hr: BigDecimal
        get() = nullableChangeAmt24hr ?: BigDecimal.ZERO

    val high24hr: BigDecimal
        get() = nullableHigh24hr ?: BigDecimal.ZERO
}
