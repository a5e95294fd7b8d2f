package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData
import org.dalratix.core.Mat

/**
 * Front scan with an edge-detected crop: croppedBitmap holds the cropped document (made from
 * croppedRectangle); show it for review.
 */
internal class CropResultRunnable(
    private val activity: LicenseFrontScannerActivity,
    private val highResolutionData: CropData,
    private val croppedRectangle: Mat
) : Runnable {
    override fun run() {
        activity.showPicturePreview()
    }
}
