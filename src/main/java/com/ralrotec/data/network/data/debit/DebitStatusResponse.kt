/*
 * Holds a debit registration status that Gson reads from account_state; it may be null.
 */
package com.ralrotec.data.network.data.debit

import com.google.gson.annotations.SerializedName

data class DebitStatusResponse(
    @SerializedName("account_state") val status: DebitRegistrationStatus?
)
