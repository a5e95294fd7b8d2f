/*
 * Serializable request to create a ZenriRex for a pair and a bank account, with the amount stored
 * as a string.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable
import java.math.BigDecimal

/**
 * The primary constructor is private, so outside callers must use the BigDecimal constructor
 * below.
 */
data class CreateZenriRexRequest private constructor(
    @JsonKey("pair_symbol")
    val pairSymbol: String,

    @JsonKey("bank_account_id")
    val bankAccountId: String,

    @JsonKey("total_value")
    val totalValue: String,

    @JsonKey("interval")
    val interval: ZenriRex.Interval,

    @JsonKey("interval_day")
    val intervalDay: Int?
): Serializable {
    /**
     * toString keeps the scale, so a BigDecimal of 10.50 is sent as "10.50".
     */
    constructor(
        pairSymbol: String,
        bankAccountId: String,
        totalValue: BigDecimal,
        interval: ZenriRex.Interval,
        intervalDay: Int?
    ) : this(pairSymbol, bankAccountId, totalValue.toString(), interval, intervalDay)
}
