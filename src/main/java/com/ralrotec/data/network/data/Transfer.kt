/*
 * Describes one transfer as sent by the server. Gson maps each snake_case JSON key onto a property
 * and parses the two timestamps through LongDateAdapter. The status and type come from the
 * TransferStatus and TransferType enums, and Gson reads an unrecognised enum string as null, which
 * is why those fields are nullable.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ralrotec.utils.json.LongDateAdapter
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Gson fills fields without Kotlin's null checks, so id, amount and assetSymbol can still be null
 * when the JSON omits them, and a missing cancelable reads as false. Serializable requires every
 * field type to be serializable, and BigDecimal, Date, String and the enums all are.
 */
data class Transfer(
    @SerializedName("id") val id: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("asset_symbol") val assetSymbol: String,
    @SerializedName("transaction_type") val transactionType: TransactionType?,
    @SerializedName("status") val status: TransferStatus?,
    @SerializedName("transfer_type") val transferType: TransferType?,
    @SerializedName("transfer_type_description") val transferTypeDescription: String?,
    @SerializedName("created_at") @JsonAdapter(LongDateAdapter::class) val createdAt: Date?,
    @SerializedName("cleared_at") @JsonAdapter(LongDateAdapter::class) val clearedAt: Date?,
    @SerializedName("interest_rate") val interestRate: BigDecimal?,
    @SerializedName("avg_daily_balance") val avgDailyBalance: BigDecimal?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("external_address") val externalAddress: List<String>?,
    @SerializedName("blockchain_transaction_hash") val blockchainTransactionHash: String?,
    @SerializedName("blockchain_explorer_url") val blockchainExplorerUrl: String?,
    @SerializedName("transfer_additional_details") val transferAdditionalDetails: String?,
    @SerializedName("transfer_additional_details_url_button_text") val transferAdditionalButton: String?,
    @SerializedName("transfer_additional_details_url") val transferAdditionalUrl: String?,
    @SerializedName("recurring_buy_id") val zenriRexId: String?,
    @SerializedName("order_id") val relatedOrderId: String?,
    @SerializedName("cancelable") val isCancelable: Boolean
) : Serializable
