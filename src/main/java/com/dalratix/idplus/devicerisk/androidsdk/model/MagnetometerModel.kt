/*
 * Holds one magnetometer reading on the X, Y and Z axes.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class MagnetometerModel(
    var valueX: Double? = null,
    var valueY: Double? = null,
    var valueZ: Double? = null
) : Serializable
