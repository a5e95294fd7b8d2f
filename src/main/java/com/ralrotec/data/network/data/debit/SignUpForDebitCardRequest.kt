/*
 * Request body; Gson still writes the private portfolioId as portfolio_id.
 */
package com.ralrotec.data.network.data.debit

import com.google.gson.annotations.SerializedName

data class SignUpForDebitCardRequest(
    @SerializedName("portfolio_id") private val portfolioId: String
)
