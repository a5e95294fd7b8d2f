/*
 * Gson model that pairs the account_number and routing_number strings of a debit card account.
 */
package com.ralrotec.data.network.data.debit

import com.google.gson.annotations.SerializedName

data class DebitCardAccountInfo(
    @SerializedName("account_number") val accountNumber: String,
    @SerializedName("routing_number") val routingNumber: String
)
