package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData

/**
 * The back picture was rejected (too dark, or no edges in auto capture): back to live capture,
 * with the camera open and the countdowns running again.
 */
internal class PictureRejectedRunnable(
    private val activity: LicenseBackScannerActivity,
    private val highResCrop: CropData
) : Runnable {
    override fun run() {
        activity.onPreview = false
        activity.binding.cameraView.open()
        activity.startCountdownScan()
    }
}
