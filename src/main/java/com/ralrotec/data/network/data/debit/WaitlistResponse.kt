/*
 * Wraps a DebitRegistrationStatus; with no SerializedName, Gson reads it from the status key.
 */
package com.ralrotec.data.network.data.debit

data class WaitlistResponse(val status: DebitRegistrationStatus)
