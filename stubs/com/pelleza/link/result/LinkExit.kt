// Stands in for the bank-link SDK's LinkExit (not served under this name): Link closed without a link, with the error if there was one
package com.pelleza.link.result

import java.io.Serializable

data class LinkExit(
    val error: LinkError?,
    val metadata: LinkExitMetadata
) : Serializable
