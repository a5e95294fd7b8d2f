/*
 * Lists the screen actions SelfiePresenter can request from its view, covering detection setup,
 * help, previews and finishing with a result or an error.
 */
package com.dalratix.idplus.scanner.selfie

interface SelfiePresenterContract {

    public interface View {

        fun closeByError()

        /**
         * Takes non-null image bytes, unlike setNormalImagePreview.
         */
        fun cropImagePreview(imageData: ByteArray)

        fun faceDetectionProcess()

        fun handleBlinkDetection()

        fun handleHelp()

        fun hideFrames()

        fun hideSelfieHelp()

        fun initializeDetector()

        fun observeEyesAndFace()

        fun sendFaceResult()

        fun setNormalImagePreview(imageData: ByteArray?)

        fun setupListeners()

        fun showPreview()

        fun startCountdownScan()

        fun stopFaceScan()
    }
}
