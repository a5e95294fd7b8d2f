/*
 * Two transaction kinds, serialized by Gson as their exact uppercase names.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * Transaction type
 */
enum class TransactionType {
    @SerializedName("DEPOSIT")
    DEPOSIT,
    
    @SerializedName("WITHDRAWAL")
    WITHDRAWAL
}
