// Stands in for the bank-link SDK's LinkEventMetadata (not served under this name): what a Link event tells about the session
package com.pelleza.link.event

data class LinkEventMetadata(
    val linkSessionId: String,
    val timestamp: String,
    val requestId: String? = null,
    val institutionId: String? = null,
    val institutionName: String? = null,
    val viewName: String? = null,
    val mfaType: String? = null,
    val institutionSearchQuery: String? = null,
    val exitStatus: String? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null
)
