/*
 * Holds a scheduled entry tied to a pair symbol and bank account, as decoded by Gson, with an
 * interval, an active or paused status and a next buy date. The status and interval enums map from
 * exact uppercase strings. next_buy_date is parsed through ShortDateAdapter, while the other
 * timestamps use Gson's default Date handling.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ralrotec.utils.json.ShortDateAdapter
import java.math.BigDecimal
import java.util.Date

/**
 * intervalDay is a nullable Int, so a payload without interval_day gives null, not 0.
 */
data class ZenriRex(
    @SerializedName("id")
    val id: String,
    @SerializedName("pair_symbol")
    val pairSymbol: String,
    @SerializedName("total_value")
    val totalValue: BigDecimal?,
    @SerializedName("status")
    val status: Status,
    @SerializedName("interval")
    val interval: Interval,
    @SerializedName("interval_day")
    val intervalDay: Int?,
    @SerializedName("bank_account_id")
    val bankAccountId: String,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("updated_at")
    val updatedAt: Date?,
    @SerializedName("paused_at")
    val pausedAt: Date?,
    @SerializedName("next_buy_date")
    @JsonAdapter(ShortDateAdapter::class)
    val nextBuyDate: Date?,
    @SerializedName("description")
    val description: String?
) {
    /**
     * Each constant's SerializedName equals its own name, so JSON must carry these exact uppercase
     * strings; Gson decodes an unrecognised string to null.
     */
    enum class Interval {
        @SerializedName("DAY")
        DAY,
        @SerializedName("WEEK")
        WEEK,
        @SerializedName("MONTH")
        MONTH,
        @SerializedName("PAYDAY")
        PAYDAY
    }

    /**
     * ACTIVE and PAUSED are the only decodable states; pausedAt is a separate nullable field that
     * this class does not tie to the status.
     */
    enum class Status {
        @SerializedName("ACTIVE")
        ACTIVE,
        @SerializedName("PAUSED")
        PAUSED
    }
}
