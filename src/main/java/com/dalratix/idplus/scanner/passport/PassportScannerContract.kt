/*
 * Declares the screen operations the passport scan presenter drives: starting and restarting
 * capture, taking and previewing the photo, hiding cropper, flash and help, and sending the
 * result.
 */
package com.dalratix.idplus.scanner.passport

interface PassportScannerContract {

    interface View {
        fun startCountdownScan()
        fun takePicture()
        fun updateCurrentPreview(imageData: ByteArray): ByteArray?
        fun setGlobalPassportImage()
        fun sendData()
        fun setupListeners()
        fun showPreview()
        fun stopProcessor()
        fun reStartProcess()
        fun hideCropper()
        fun hideFlashButton()
        fun disableHelpView()
        fun handleHelp()
        fun isAutoCapture(isAuto: Boolean)
        fun closeCamera(imageData: ByteArray)
    }
}
