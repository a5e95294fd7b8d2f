/*
 * A named tier whose minimum balance is read from balance_minimum.
 */
package com.ralrotec.data.network.data.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyTier(
    val title: String,
    @SerializedName("balance_minimum") val balanceMinimum: Long
)
