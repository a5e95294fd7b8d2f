/*
 * Gson model that pairs a card_id with the JSON "status", which is mapped onto DebitCardStatus.
 */
package com.ralrotec.data.network.data.debit

import com.google.gson.annotations.SerializedName

data class DebitCardInfo(
        @SerializedName("card_id") val cardId: String,
        @SerializedName("status") val cardStatus: DebitCardStatus
)
