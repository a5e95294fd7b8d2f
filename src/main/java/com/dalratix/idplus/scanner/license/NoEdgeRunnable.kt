package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData

/**
 * Manual front capture without detected edges: croppedBitmap holds the cropper-area crop of the
 * picture; show it for review.
 */
internal class NoEdgeRunnable(
    private val activity: LicenseFrontScannerActivity,
    private val highResolutionData: CropData
) : Runnable {
    override fun run() {
        activity.showPicturePreview()
    }
}
