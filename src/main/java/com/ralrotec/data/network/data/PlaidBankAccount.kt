/*
 * Bank-link payload: the Plaid account id and public token are required, while the relink id and
 * success metadata may be null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PlaidBankAccount(
    @c_2("plaid_account_id") val plaidAccountId: String,
    @c_2("relink_bank_account_id") val relinkBankAccountId: String?,
    @c_2("plaid_public_token") val plaidPublicToken: String,
    @c_2("plaid_onsuccess_metadata") val metadata: PlaidLinkSuccessMetadata? = null,
)
