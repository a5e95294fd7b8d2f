// Stands in for the bank-link SDK's LinkSuccessMetadata (not served under this name): the institution, accounts and session of a successful link
package com.pelleza.link.result

import java.io.Serializable

data class LinkSuccessMetadata(
    val institution: LinkInstitution?,
    val accounts: List<LinkAccount>,
    val linkSessionId: String
) : Serializable
