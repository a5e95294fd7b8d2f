package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * The device's location, each value as text (null when unknown).
 */
class LocationModel(
    var latitude: String? = null,
    var longitude: String? = null,
    var altitude: String? = null,
    var timestamp: String? = null,
    var speed: String? = null,
    var speedAccuracy: String? = null,
    var course: String? = null,
    var courseAccuracy: String? = null,
    var bearing: String? = null,
    var bearingAccuracyDegrees: String? = null,
    var floor: String? = null,
    var horizontalAccuracy: String? = null,
    var verticalAccuracy: String? = null
) : Serializable
