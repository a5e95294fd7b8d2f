/*
 * Gathers the separate device-risk models into one serializable request object.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * Each nested model starts as a fresh default instance; deviceInfoModel, locale and accessibility
 * cannot be null, the others may be set to null, and durationOfCall starts unset.
 */
class DeviceRiskRequestModel(
    var motionModel: MotionModel? = MotionModel(),
    var deviceInfoModel: DeviceInfoModel = DeviceInfoModel(),
    var pedometerModel: PedometerModel? = PedometerModel(),
    var locationModel: LocationModel? = LocationModel(),
    var locale: LocaleInfoModel = LocaleInfoModel(),
    var accessibility: AccessibilityModel = AccessibilityModel(),
    var network: NetworkModel? = NetworkModel(),
    var documentVerification: DocumentVerificationModel? = DocumentVerificationModel(),
    var durationOfCall: Long? = null
) : Serializable
