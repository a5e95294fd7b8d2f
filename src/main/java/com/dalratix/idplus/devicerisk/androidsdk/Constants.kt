/*
 * Holds the shared string labels that the device helpers return, plus pin values and a few keys.
 * Everything sits in a companion object, so callers read it as Constants.X without an instance.
 * The var entries can be reassigned at runtime, unlike the const vals.
 */
package com.dalratix.idplus.devicerisk.androidsdk

class Constants {

    companion object {
        /**
         * These four are var rather than const, so the domain and pin strings can be replaced at
         * runtime before they are read.
         */
        var CERT_PIN_DOMAIN = "upload.sdk-vendor.example"
        var CERT_PIN_DALRATIX = "sha256/u4G1dHiq3ZguTn0rEvWkWLb5RY6ci1CdDTVt3GHZc4Q="
        var CERT_PIN_AMAZON_INTERMEDIATE = "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA="
        var CERT_PIN_AMAZON_ROOT = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="

        const val DEVICE_TYPE_CLASSIC = "DEVICE_TYPE_CLASSIC"
        const val DEVICE_TYPE_DUAL = "DEVICE_TYPE_DUAL"
        const val DEVICE_TYPE_LE = "DEVICE_TYPE_LE"
        const val DEVICE_TYPE_UNKNOWN = "DEVICE_TYPE_UNKNOWN"

        const val ORIENTATION_UNDEFINED = "unknown"
        const val ORIENTATION_PORTRAIT = "portrait"
        const val ORIENTATION_LANDSCAPE = "landscape"

        const val PHONE = "phone"
        const val TABLET = "tablet"

        /**
         * UNKNOWN is the fallback that DeviceUtils uses for battery state, orientation and system
         * name.
         */
        const val UNKNOWN = "unknown"
        const val BATTERY_STATUS_FULL = "full"
        const val BATTERY_STATUS_DISCHARGING = "unplugged"
        const val BATTERY_STATUS_CHARGING = "charging"

        const val BOND_NONE = "disconnected"
        const val BOND_BONDING = "connecting"
        const val BOND_BONDED = "connected"

        const val PROXIMITY_SENSOR = "proximity"

        var DOCUMENT_UPLOAD_FAILED_BY_ID_PLUS_KEY = "LicenseValidationError: Missing idPlusAuthKey"

        const val durationOfCall = "durationOfCall"
        const val pk = "pk"
        const val timeoutProvider = 5000L
    }
}
