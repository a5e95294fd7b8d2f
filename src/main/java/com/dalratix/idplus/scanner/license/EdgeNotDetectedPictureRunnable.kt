package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData

/**
 * Manual back capture without detected edges: licenseBackBitmap holds the cropper-area crop of the
 * picture; show it for review.
 */
internal class EdgeNotDetectedPictureRunnable(
    private val activity: LicenseBackScannerActivity,
    private val highResCrop: CropData
) : Runnable {
    override fun run() {
        activity.showPicturePreview()
    }
}
