// Stands in for the bank-link SDK's LinkResultHandler (not served under this name): turns Link's activity result into a success or an exit callback
package com.pelleza.link.result

import android.content.Intent
import com.pelleza.link.Plaid

class LinkResultHandler(
    private val onSuccess: (LinkSuccess) -> Unit,
    private val onExit: (LinkExit) -> Unit
) {
    /**
     * Returns false for a result that is not Link's (another request code, or no Link result in
     * the data); otherwise calls onSuccess or onExit and returns true.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != Plaid.LINK_REQUEST_CODE || data == null) {
            return false
        }
        @Suppress("DEPRECATION")
        return when (val result = data.getSerializableExtra(Plaid.EXTRA_LINK_RESULT)) {
            is LinkSuccess -> {
                onSuccess(result)
                true
            }
            is LinkExit -> {
                onExit(result)
                true
            }
            else -> false
        }
    }
}
