package com.dalratix.idplus.settings

/**
 * Process-wide timer lengths of the scanners, in milliseconds. The scanners count down from these
 * before offering manual capture (or the no-barcode choice); 0 offers it at once. The scanner
 * screens overwrite them from the configuration when they start.
 */
object SDKSettings {
    @JvmField var LICENSE_MANUAL_CAPTURE_TIMER: Long = 10_000L
    @JvmField var PASSPORT_MANUAL_CAPTURE_TIMER: Long = 10_000L
    @JvmField var SELFIE_MANUAL_CAPTURE_TIMER: Long = 10_000L
    @JvmField var NO_BARCODE_TIMER: Long = 15_000L

    /**
     * Base URL (slash-terminated) the scanners' usage events are sent to. The host app sets it from
     * its own server settings; while it is unset, sending an event fails and is only logged.
     */
    @JvmField var TRACKING_URL: String? = null
}
