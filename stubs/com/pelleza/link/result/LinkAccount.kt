// Stands in for the bank-link SDK's LinkAccount (not served under this name): one bank account the user linked
package com.pelleza.link.result

import java.io.Serializable

data class LinkAccount(
    val id: String,
    val name: String?,
    val mask: String?,
    val subtype: LinkAccountSubtype,
    val verificationStatus: LinkAccountVerificationStatus?
) : Serializable
