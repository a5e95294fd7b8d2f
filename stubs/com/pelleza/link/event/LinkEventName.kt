// Stands in for the bank-link SDK's LinkEventName (not served under this name): the events the stand-in Link reports
package com.pelleza.link.event

enum class LinkEventName {
    OPEN,
    HANDOFF,
    EXIT
}
