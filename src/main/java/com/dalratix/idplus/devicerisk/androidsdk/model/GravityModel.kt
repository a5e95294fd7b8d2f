/*
 * Holds three nullable gravity axis values, null until set; Serializable.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class GravityModel(
    var valueX: Double? = null,
    var valueY: Double? = null,
    var valueZ: Double? = null
) : Serializable
