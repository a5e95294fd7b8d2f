/*
 * Success metadata from a Plaid Link session, nested in PlaidBankAccount; the institution and
 * selected account may be null, while the other fields are required.
 */
package com.ralrotec.data.network.data

import com.pelleza.link.result.LinkInstitution
import com.google.gson.annotations.SerializedName as c_2

data class PlaidLinkSuccessMetadata(
    val institution: LinkInstitution?,
    val account: PlaidLinkAccount?,
    @c_2("account_id") val accountId: String,
    val accounts: List<PlaidLinkAccount>,
    @c_2("link_session_id") val linkSessionId: String,
    @c_2("public_token") val publicToken: String,
)
