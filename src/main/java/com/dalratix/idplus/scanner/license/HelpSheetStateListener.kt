/*
 * Keeps the scanner in step with the help sheet. Opening it sets onPreview2 and cancels both
 * timers. Closing it clears the flag and restarts the countdown scan.
 */
package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.view.HelpBottomSheet

class HelpSheetStateListener(private val activity: LicenseBackScannerActivity) : HelpBottomSheet.HelpSheetStateObserver {

    override fun onStateChanged(isOpen: Boolean) {
        activity.onPreview2 = isOpen
        if (isOpen.not()) {
            activity.startCountdownScan()
        } else {
            activity.manualCaptureTimer?.cancel()
            activity.noBarcodeTimer?.cancel()
        }
    }
}
