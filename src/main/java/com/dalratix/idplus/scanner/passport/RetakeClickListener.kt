/*
 * Forwards a retake tap to rejectImagePassport with the source tag "Cancel Click".
 */
package com.dalratix.idplus.scanner.passport

import android.view.View

class RetakeClickListener(private val activity: PassportScannerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.rejectImagePassport("Cancel Click")
    }

}
