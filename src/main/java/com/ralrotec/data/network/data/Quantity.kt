/*
 * Maps a symbol's held, available and all amounts from JSON; each stays null when absent, with no
 * zero fallback.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal

data class Quantity(
        @c_2("symbol")val symbol: String,
        @c_2("held") val held: BigDecimal?=null,
        @c_2(("available")) val available: BigDecimal?=null,
        @c_2(("all")) val all: BigDecimal?=null
)
