// Stands in for the bank-link SDK's LinkAccountSubtype (not served under this name): an account's subtype by its JSON name, e.g. "checking", with its type
package com.pelleza.link.result

import java.io.Serializable

data class LinkAccountSubtype(
    val json: String,
    val accountType: LinkAccountType
) : Serializable
