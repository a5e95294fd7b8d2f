/*
 * Gson model carrying a single monthly_interest boolean flag, defaulting to false.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class MonthlyInterest(
    @SerializedName("monthly_interest")
    val monthlyInterest: Boolean = false
)
