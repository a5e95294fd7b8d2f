package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * The motion sensors' latest readings; each sensor provider fills its own part.
 */
class MotionModel(
    var accelerometerModel: AccelerometerModel? = AccelerometerModel(),
    var gyroscopeModel: GyroscopeModel? = GyroscopeModel(),
    var gravityModel: GravityModel? = GravityModel(),
    var rotationModel: RotationModel? = RotationModel(),
    var magnetometerModel: MagnetometerModel? = MagnetometerModel(),
    var proximityState: String? = null
) : Serializable
