// Stands in for the bank-link SDK's LinkExitMetadata (not served under this name): where the user was when Link closed without a link
package com.pelleza.link.result

import java.io.Serializable

data class LinkExitMetadata(
    val status: String?,
    val institution: LinkInstitution?,
    val linkSessionId: String?,
    val requestId: String?
) : Serializable
