// Stands in for the bank-link SDK's Plaid entry point (not served under this name): makes handlers and holds the one event listener
package com.pelleza.link

import android.app.Application
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.event.LinkEvent

object Plaid {
    /** The request code Link's result comes back with. */
    const val LINK_REQUEST_CODE = 3364

    /** The result extra: a LinkSuccess or a LinkExit. */
    const val EXTRA_LINK_RESULT = "link_result"

    private var linkEventListener: ((LinkEvent) -> Unit)? = null

    @JvmStatic
    fun create(application: Application, linkConfiguration: LinkTokenConfiguration): PlaidHandler =
        PlaidHandler(application, linkConfiguration)

    /** Replaces any listener set before. */
    @JvmStatic
    fun setLinkEventListener(listener: (LinkEvent) -> Unit) {
        linkEventListener = listener
    }

    internal fun publish(event: LinkEvent) {
        linkEventListener?.invoke(event)
    }
}
