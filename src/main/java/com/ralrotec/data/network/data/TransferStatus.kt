/*
 * Lists the states a transfer can be in. Gson reads each constant from the identical JSON string,
 * except one.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

enum class TransferStatus {
    @SerializedName("PROCESSING")
    PROCESSING,

    /**
     * The JSON value is CANCEL_PENDING, so renaming this constant does not change what Gson reads
     * or writes.
     */
    @SerializedName("CANCEL_PENDING")
    PENDING_CANCEL,

    @SerializedName("CANCELED")
    CANCELED,

    @SerializedName("PENDING_CONFIRMATION")
    PENDING_CONFIRMATION,

    @SerializedName("PENDING")
    PENDING,

    @SerializedName("USER_CONFIRMED")
    USER_CONFIRMED,

    @SerializedName("EXPIRED")
    EXPIRED,

    @SerializedName("COMPLETE")
    COMPLETE,

    @SerializedName("REVERSED")
    REVERSED,

    @SerializedName("REJECTED")
    REJECTED
}
