/*
 * Holds the step count as text, null when not set.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class PedometerModel(
    var stepsNumber: String? = null
) : Serializable
