package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Stat item
 */
data class StatItem(
    @SerializedName("period")
    val period: Int,
    
    @SerializedName("price")
    val price: BigDecimal?
)
