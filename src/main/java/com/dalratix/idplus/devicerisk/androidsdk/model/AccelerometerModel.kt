/*
 * Holds three optional axis readings as doubles, each null until set.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

data class AccelerometerModel(var valueX: Double? = null, var valueY: Double? = null, var valueZ: Double? = null) :
    Serializable
