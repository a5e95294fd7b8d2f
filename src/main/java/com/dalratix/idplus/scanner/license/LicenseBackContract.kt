/*
 * Declares the View interface, nested in LicenseBackContract, for a screen that takes a picture,
 * runs detection and enhancement on the picture bytes, keeps barcode and MRZ results, and sends
 * the outcome; nothing here fixes the order of these calls.
 */
package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.model.BarcodeData
import com.dalratix.idplus.model.MrzData

interface LicenseBackContract {
    interface View {
        fun takePicture()
        fun startAutoDetection()
        fun startAutoDetectCountdown()
        fun initListeners()
        fun initObjectDetector()
        fun initImageProcessor()
        fun deactivateObjectDetector()
        fun pictureReset()
        fun showPicturePreview()
        fun storePicturePreviewOriginal(pictureBytes: ByteArray)
        fun processPictureEnhancement(pictureBytes: ByteArray)
        fun handlePictureDetection(pictureBytes: ByteArray)
        fun showConfirmationModal()
        fun sendData()
        fun sendWithoutData()
        fun sendPictureResult()
        /**
         * The barcode data is nullable, so implementations must handle a missing result.
         */
        fun storeBarcodeData(barcodeData: BarcodeData?)
        fun setWaitingDecodingStatus()
        fun resetGlobalScanningResults()
        fun saveGlobalMrz(mrzData: MrzData)
    }
}
