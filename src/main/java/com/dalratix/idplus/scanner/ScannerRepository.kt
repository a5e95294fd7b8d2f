/*
 * Exposes scanner and selfie feature flags read from an optional Config, each property walking
 * config.config.document or config.config.selfie and falling back to a fixed default when any link
 * in that chain is null. The two update methods write capture timers into shared SDKSettings state
 * rather than into the config.
 */
package com.dalratix.idplus.scanner

import com.dalratix.idplus.model.Config
import com.dalratix.idplus.settings.SDKSettings

/**
 * Repository for scanner specific data
 */
class ScannerRepository(private val config: Config?) {
    /**
     * True only when enable_help is explicitly false, so a missing value counts as enabled,
     * matching the true default of showHelpView.
     */
    val disableHelpView: Boolean
        get() = config?.config?.document?.enable_help == false

    val showHelpView: Boolean
        get() = config?.config?.document?.enable_help ?: true

    val enableFlash: Boolean
        get() = config?.config?.document?.enable_flash_capture ?: true

    val hideSelfieHelp: Boolean
        get() = config?.config?.selfie?.selfie_enable_help == false

    val showCropper: Boolean
        get() = config?.config?.document?.show_cropper ?: true

    val showPowerByLogo: Boolean
        get() = config?.config?.document?.show_dalratix_logo ?: false

    /**
     * Both this and the enabled flag below are false when the value is null, so a missing setting
     * selects neither and they are not complements.
     */
    val documentShowConfirmationScreenDisabled: Boolean
        get() = config?.config?.document?.document_show_confirmation_screen == false

    val documentShowConfirmationScreenEnabled: Boolean
        get() = config?.config?.document?.document_show_confirmation_screen == true

    val onlyManualCapture: Boolean
        get() = config?.config?.document?.only_manual_capture ?: false

    /**
     * Falls back to 10 when the config or the field is absent.
     */
    val manualTimeout: Int
        get() = config?.config?.document?.manual_timeout ?: 10

    val selfieManualCapture: Boolean
        get() = config?.config?.selfie?.selfie_manual_capture ?: false

    val selfieManualTimeout: Int
        get() = config?.config?.selfie?.selfie_manual_timeout ?: 10

    val selfieShowConfirmationModal: Boolean
        get() = config?.config?.selfie?.selfie_show_confirmation_screen ?: false

    /**
     * Writes a global setting, so the value is seen by every reader of SDKSettings, not only this
     * repository.
     */
    fun updateSelfieManualCaptureTimer(selfieManualCaptureTimer: Long) {
        SDKSettings.SELFIE_MANUAL_CAPTURE_TIMER = selfieManualCaptureTimer
    }

    fun updateManualPassportCaptureTimer(manualPassportCaptureTimer: Long) {
        SDKSettings.PASSPORT_MANUAL_CAPTURE_TIMER = manualPassportCaptureTimer
    }

    val isBarcodeCheck: Boolean
        get() = config?.config?.document?.barcode_check ?: false

    val isObjectDetectorEnabled: Boolean
        get() = config?.config?.document?.object_detector_enabled ?: false
}
