// Stands in for the bank-link SDK's LinkSuccess (not served under this name): a finished link, with the public token the server exchanges
package com.pelleza.link.result

import java.io.Serializable

data class LinkSuccess(
    val publicToken: String,
    val metadata: LinkSuccessMetadata
) : Serializable
