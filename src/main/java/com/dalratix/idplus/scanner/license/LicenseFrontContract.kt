/*
 * View contract for the front licence scanner, listing what a screen must provide: object
 * detection, auto-detection countdown, picture enhancement of raw bytes, preview, confirmation
 * modal and sending results.
 */
package com.dalratix.idplus.scanner.license

interface LicenseFrontContract {

    interface View {

        fun deactivateObjectDetector()

        fun doDisplay()

        fun handlePictureDetection(picture: ByteArray)

        fun hideConfirmationModal()

        fun initImageProcessor()

        fun initListeners()

        fun initObjectDetector()

        fun pictureReset()

        fun processPictureEnhancement(picture: ByteArray)

        fun sendPictureResult()

        fun sendScanningResults()

        fun setWaitingDecodingStatus()

        fun showPicturePreview()

        fun startAutoDetectCountdown()

        fun startAutoDetection()

        fun storePicturePreviewOriginal(picture: ByteArray)
    }
}
