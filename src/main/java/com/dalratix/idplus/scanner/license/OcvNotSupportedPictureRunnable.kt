package com.dalratix.idplus.scanner.license

/**
 * Back scan without OpenCV: the crop already stands in licenseBackBitmap; show it for review.
 */
internal class OcvNotSupportedPictureRunnable(private val activity: LicenseBackScannerActivity) : Runnable {
    override fun run() {
        activity.showPicturePreview()
    }
}
