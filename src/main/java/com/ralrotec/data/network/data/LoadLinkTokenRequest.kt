/*
 * Request body with a nullable bank_account_id, keyed by the property name itself.
 */
package com.ralrotec.data.network.data

data class LoadLinkTokenRequest(
    val bank_account_id: String?,
)
