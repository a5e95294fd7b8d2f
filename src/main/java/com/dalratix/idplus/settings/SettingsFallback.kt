/*
 * Fills the null fields of document and selfie scanner settings with SDK defaults. Each
 * withFallback method builds a fresh default object through its matching Default method. It then
 * replaces only the fields of the given settings that are null, changing that same object in place
 * and returning it. The Default methods create a new settings object on every call with all of the
 * fields they list set, so no default instance is shared between callers.
 */
package com.dalratix.idplus.settings

import android.content.Context
import com.dalratix.idplus.threshold.Threshold

/**
 * Fills the settings a host app left null with the SDK's defaults, so the scanners can unbox every
 * value. Values the host app set are kept.
 */
object SettingsFallback {

    @JvmStatic
    fun withFallbackDocument(settings: DocumentScannerSettings, context: Context): DocumentScannerSettings {
        // This defaults object is built anew on each call and only read from, so nothing done to
        // the returned settings reaches a later call.
        val defaults = withFallbackDocumentDefault(context)
        // The elvis operator replaces only null and keeps any value the host set, even false or 0.
        // For example, showCropper false stays false, while a null showCropper becomes true.
        settings.thresholdType = settings.thresholdType ?: defaults.thresholdType
        settings.picFromGallery = settings.picFromGallery ?: defaults.picFromGallery
        settings.showCropper = settings.showCropper ?: defaults.showCropper
        settings.enableFlashCapture = settings.enableFlashCapture ?: defaults.enableFlashCapture
        settings.enableLevelling = settings.enableLevelling ?: defaults.enableLevelling
        settings.enableGlareDetection = settings.enableGlareDetection ?: defaults.enableGlareDetection
        settings.enableFocusDetection = settings.enableFocusDetection ?: defaults.enableFocusDetection
        settings.enableFaceDetection = settings.enableFaceDetection ?: defaults.enableFaceDetection
        settings.initialTimeOutToManualInSec =
            settings.initialTimeOutToManualInSec ?: defaults.initialTimeOutToManualInSec
        settings.enableInitialOverlay = settings.enableInitialOverlay ?: defaults.enableInitialOverlay
        settings.enableManualOverlay = settings.enableManualOverlay ?: defaults.enableManualOverlay
        settings.manualCapture = settings.manualCapture ?: defaults.manualCapture
        settings.enableHelp = settings.enableHelp ?: defaults.enableHelp
        // The caller's own instance is returned, now with every listed field non-null.
        return settings
    }

    @JvmStatic
    fun withFallbackDocumentDefault(context: Context): DocumentScannerSettings {
        val settings = DocumentScannerSettings()
        settings.thresholdType = Threshold.MEDIUM
        settings.picFromGallery = false
        settings.showCropper = true
        settings.enableFlashCapture = true
        settings.enableLevelling = false
        settings.enableGlareDetection = true
        settings.enableFocusDetection = true
        settings.enableFaceDetection = true
        // Given in whole seconds: ten seconds pass before manual capture is offered when the host
        // leaves this unset.
        settings.initialTimeOutToManualInSec = 10
        settings.enableInitialOverlay = true
        settings.enableManualOverlay = true
        settings.manualCapture = false
        settings.enableHelp = true
        return settings
    }

    @JvmStatic
    fun withFallbackSelfie(settings: SelfieScannerSettings, context: Context): SelfieScannerSettings {
        // The selfie path follows the same order as the document path: build the defaults first,
        // then fill only the null fields from them.
        val defaults = withFallbackSelfieDefault(context)
        settings.selfieManualCapture = settings.selfieManualCapture ?: defaults.selfieManualCapture
        settings.eyeMotionThreshold = settings.eyeMotionThreshold ?: defaults.eyeMotionThreshold
        settings.faceMotionThreshold = settings.faceMotionThreshold ?: defaults.faceMotionThreshold
        settings.blurIntensityThreshold = settings.blurIntensityThreshold ?: defaults.blurIntensityThreshold
        settings.eyeIntensityThreshold = settings.eyeIntensityThreshold ?: defaults.eyeIntensityThreshold
        // Uses the same ten-second default as the document scanner when unset.
        settings.initialTimeOutToManualInSec =
            settings.initialTimeOutToManualInSec ?: defaults.initialTimeOutToManualInSec
        settings.roiFocusThreshold = settings.roiFocusThreshold ?: defaults.roiFocusThreshold
        settings.enableInitialOverlay = settings.enableInitialOverlay ?: defaults.enableInitialOverlay
        settings.enableManualOverlay = settings.enableManualOverlay ?: defaults.enableManualOverlay
        settings.showConfirmationScreen = settings.showConfirmationScreen ?: defaults.showConfirmationScreen
        settings.enableHelp = settings.enableHelp ?: defaults.enableHelp
        return settings
    }

    @JvmStatic
    fun withFallbackSelfieDefault(context: Context): SelfieScannerSettings {
        val settings = SelfieScannerSettings()
        settings.selfieManualCapture = false
        // The f suffix makes these Float literals, matching the float thresholds. The integer
        // thresholds below default to 100, 50 and 100.
        settings.eyeMotionThreshold = 0.5f
        settings.faceMotionThreshold = 0.5f
        settings.blurIntensityThreshold = 100
        settings.eyeIntensityThreshold = 50
        settings.initialTimeOutToManualInSec = 10
        settings.roiFocusThreshold = 100
        settings.enableInitialOverlay = true
        settings.enableManualOverlay = true
        settings.showConfirmationScreen = false
        settings.enableHelp = true
        return settings
    }
}
