// Stands in for the bank-link SDK's PlaidHandler (not served under this name): opens Link for one configuration. No
// bank is reached: a plain dialog lists the stand-in's banks; picking one links its checking account (a success
// with a public token), Exit or Back closes Link without a link (an exit)
package com.pelleza.link

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.event.LinkEvent
import com.pelleza.link.event.LinkEventMetadata
import com.pelleza.link.event.LinkEventName
import com.pelleza.link.result.LinkAccount
import com.pelleza.link.result.LinkAccountSubtype
import com.pelleza.link.result.LinkAccountType
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkExitMetadata
import com.pelleza.link.result.LinkInstitution
import com.pelleza.link.result.LinkSuccess
import com.pelleza.link.result.LinkSuccessMetadata
import java.io.Serializable
import java.time.Instant
import java.util.UUID

class PlaidHandler internal constructor(
    private val application: Application,
    val configuration: LinkTokenConfiguration
) {
    /**
     * Reports OPEN, then shows the banks. The result goes to the fragment the way Link's activity hands it back:
     * request code LINK_REQUEST_CODE, RESULT_OK with a LinkSuccess, or RESULT_CANCELED with a LinkExit.
     */
    fun open(fragment: Fragment) {
        val sessionId = UUID.randomUUID().toString()
        Plaid.publish(LinkEvent(LinkEventName.OPEN, LinkEventMetadata(sessionId, Instant.now().toString())))
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("Link a bank account")
            .setItems(BANKS.map { it.name }.toTypedArray()) { _, which ->
                val institution = BANKS[which]
                val account = LinkAccount(
                    "acct-" + UUID.randomUUID().toString().take(8),
                    institution.name + " Checking",
                    (1000 + (Math.random() * 9000).toInt()).toString(),
                    LinkAccountSubtype("checking", LinkAccountType("depository")),
                    null
                )
                val success = LinkSuccess(
                    "public-" + configuration.token.substringAfter('-'),
                    LinkSuccessMetadata(institution, listOf(account), sessionId)
                )
                Plaid.publish(LinkEvent(LinkEventName.HANDOFF, LinkEventMetadata(sessionId, Instant.now().toString(),
                    institutionId = institution.id, institutionName = institution.name)))
                deliver(fragment, Activity.RESULT_OK, success)
            }
            .setNegativeButton("Exit") { dialog, _ -> dialog.cancel() }
            .setOnCancelListener {
                Plaid.publish(LinkEvent(LinkEventName.EXIT, LinkEventMetadata(sessionId, Instant.now().toString())))
                deliver(fragment, Activity.RESULT_CANCELED, LinkExit(null, LinkExitMetadata(null, null, sessionId, null)))
            }
            .show()
    }

    @Suppress("DEPRECATION")
    private fun deliver(fragment: Fragment, resultCode: Int, result: Serializable) {
        val data = Intent().putExtra(Plaid.EXTRA_LINK_RESULT, result)
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) {
                fragment.onActivityResult(Plaid.LINK_REQUEST_CODE, resultCode, data)
            }
        }
    }

    private companion object {
        val BANKS = listOf(LinkInstitution("ins_1", "First Platypus Bank"), LinkInstitution("ins_2", "Tartan Credit Union"))
    }
}
