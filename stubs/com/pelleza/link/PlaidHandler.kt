// Stands in for the bank-link SDK's PlaidHandler (not served under this name): opens Link for one configuration; the stand-in reaches no bank, so the session ends as an exit
package com.pelleza.link

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.event.LinkEvent
import com.pelleza.link.event.LinkEventMetadata
import com.pelleza.link.event.LinkEventName
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkExitMetadata
import java.time.Instant
import java.util.UUID

class PlaidHandler internal constructor(
    private val application: Application,
    val configuration: LinkTokenConfiguration
) {
    /**
     * Reports OPEN and EXIT to the event listener, then hands the fragment the exit result, the
     * way Link's activity would on return: request code LINK_REQUEST_CODE, RESULT_CANCELED.
     */
    @Suppress("DEPRECATION")
    fun open(fragment: Fragment) {
        val sessionId = UUID.randomUUID().toString()
        Plaid.publish(LinkEvent(LinkEventName.OPEN, LinkEventMetadata(sessionId, Instant.now().toString())))
        val exit = LinkExit(null, LinkExitMetadata(null, null, sessionId, null))
        Plaid.publish(LinkEvent(LinkEventName.EXIT, LinkEventMetadata(sessionId, Instant.now().toString())))
        val data = Intent().putExtra(Plaid.EXTRA_LINK_RESULT, exit)
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) {
                fragment.onActivityResult(Plaid.LINK_REQUEST_CODE, Activity.RESULT_CANCELED, data)
            }
        }
    }
}
