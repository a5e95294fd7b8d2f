/*
 * Lists transfer kinds, each matched by Gson to the identical uppercase JSON string.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

enum class TransferType {
    @SerializedName("BANK")
    BANK,

    @SerializedName("ADMIN")
    ADMIN,

    @SerializedName("BONUS")
    BONUS,

    @SerializedName("INTEREST")
    INTEREST,

    @SerializedName("BLOCKCHAIN")
    BLOCKCHAIN
}
