package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData

/**
 * The front picture was rejected (too dark, or no edges in auto capture): back to live capture,
 * with the camera open and the manual-capture countdown running again.
 */
internal class FallbackRunnable(
    private val activity: LicenseFrontScannerActivity,
    private val highResolutionData: CropData
) : Runnable {
    override fun run() {
        activity.onPreview = false
        activity.binding.cameraView.open()
        activity.startCountdownScan()
    }
}
