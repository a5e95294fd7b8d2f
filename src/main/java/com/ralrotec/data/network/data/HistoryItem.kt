/*
 * One history entry parsed by Gson: open, high, low, close and two volumes as BigDecimal, plus a
 * Long time.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal

data class HistoryItem(
    @c_2("high")
    val high: BigDecimal,

    @c_2("low")
    val low: BigDecimal,

    @c_2("volumeto")
    val volumeTo: BigDecimal,

    @c_2("volumefrom")
    val volumeFrom: BigDecimal,

    @c_2("time")
    val time: Long,

    @c_2("close")
    val close: BigDecimal,

    @c_2("open")
    val open: BigDecimal,
)
