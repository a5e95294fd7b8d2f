package com.dalratix.idplus.scanner.license

/**
 * Front scan without OpenCV: the square crop already stands in croppedBitmap; show it for review.
 */
internal class OcvNotSupportedRunnable(private val activity: LicenseFrontScannerActivity) : Runnable {
    override fun run() {
        activity.showPicturePreview()
    }
}
