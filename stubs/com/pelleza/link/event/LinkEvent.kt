// Stands in for the bank-link SDK's LinkEvent (not served under this name): one event of a Link session, handed to Plaid's event listener
package com.pelleza.link.event

data class LinkEvent(
    val eventName: LinkEventName,
    val metadata: LinkEventMetadata
)
