/*
 * Enumerates account verification states. Each SerializedName equals its constant's name, so Gson
 * reads and writes the plain constant names in JSON.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

enum class AccountVerificationStatus {
    @SerializedName("UNKNOWN")
    UNKNOWN,

    @SerializedName("ACCT_OPENING_NOT_ENTITLED")
    ACCT_OPENING_NOT_ENTITLED,

    @SerializedName("NOT_PERFORMED")
    NOT_PERFORMED,

    @SerializedName("PENDING")
    PENDING,

    @SerializedName("APPROVED")
    APPROVED,

    @SerializedName("REJECTED")
    REJECTED
}
