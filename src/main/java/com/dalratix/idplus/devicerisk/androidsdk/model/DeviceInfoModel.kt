/*
 * Holds a flat record of device attributes, each kept as an optional string.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * Every field is a nullable String defaulting to null, so an empty instance can be built and
 * filled piecemeal; as a data class it gets value-based equals, hashCode, copy and toString.
 */
data class DeviceInfoModel(
    var deviceAdvertisingId: String? = null,
    var deviceName: String? = null,
    var systemName: String? = null,
    var systemVersion: String? = null,
    var deviceModel: String? = null,
    var diskSpace: String? = null,
    var deviceRAM: String? = null,
    var orientation: String? = null,
    var userInterfaceIdiom: String? = null,
    var batteryLevel: String? = null,
    var batteryState: String? = null,
    var proximityState: String? = null,
    var deviceScreenSize: String? = null,
    var deviceNativeScale: String? = null,
    var screens: String? = null,
    var identifierForVendor: String? = null,
    var jailbroken: String? = null,
    var permissionGranted: String? = null,
    var permissionRequested: String? = null
) : Serializable
