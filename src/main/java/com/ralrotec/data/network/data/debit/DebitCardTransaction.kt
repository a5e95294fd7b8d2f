/*
 * Gson model of one debit card transaction, holding the amount, asset, merchant details, the DEBIT
 * or CREDIT direction and a status. The two date fields are read through LongDateAdapter. The
 * nested Status enum groups its values for pending checks and for filtering what users see.
 */
package com.ralrotec.data.network.data.debit

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import com.ralrotec.utils.json.LongDateAdapter

import java.math.BigDecimal
import java.util.Date

data class DebitCardTransaction(
        @SerializedName("id") val id: String,
        @SerializedName("status") val status: Status,
        @SerializedName("updated_date") @JsonAdapter(LongDateAdapter::class) val updatedDate: Date?,
        @SerializedName("created_date") @JsonAdapter(LongDateAdapter::class) val createdDate: Date?,
        @SerializedName("amount") val amount: BigDecimal,
        @SerializedName("asset") val asset: String,
        @SerializedName("description") val description: String?,
        @SerializedName("merchant_name") val merchantName: String,
        @SerializedName("merchant_city_state") val merchantCityState: String,
        @SerializedName("type") val type: Type
) {
    enum class Status {
        @SerializedName("COMPLETED") COMPLETED,
        @SerializedName("PENDING") PENDING,
        @SerializedName("PENDING_ONHOLD") PENDING_ONHOLD,
        @SerializedName("CANCELLED") CANCELLED,
        @SerializedName("FAILED") FAILED;

        /**
         * This when has no else branch, so adding a Status constant will not compile until the
         * constant is classified here.
         */
        fun isPending(): Boolean = when (this) {
            PENDING, PENDING_ONHOLD -> true
            COMPLETED, FAILED, CANCELLED -> false
        }

        companion object {
            /**
             * The getter builds a new list on every access and leaves out CANCELLED and FAILED.
             */
            val userFacingStatuses: List<Status>
                get() = listOf(COMPLETED, PENDING, PENDING_ONHOLD)
        }
    }
    enum class Type {
        @SerializedName("DEBIT") DEBIT,
        @SerializedName("CREDIT") CREDIT
    }
}
