package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.edge.CropData
import org.dalratix.core.Mat

/**
 * Back scan with an edge-detected crop: licenseBackBitmap holds the cropped document (made from
 * highResColorImage); show it for review.
 */
internal class CroppedImagePictureRunnable(
    private val activity: LicenseBackScannerActivity,
    private val highResCrop: CropData,
    private val highResColorImage: Mat
) : Runnable {
    override fun run() {
        activity.showPicturePreview()
    }
}
