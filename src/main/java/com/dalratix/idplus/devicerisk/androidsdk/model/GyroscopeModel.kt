/*
 * Holds three nullable gyroscope axis values, null until set; Serializable.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class GyroscopeModel(
    var valueX: Double? = null,
    var valueY: Double? = null,
    var valueZ: Double? = null
) : Serializable
