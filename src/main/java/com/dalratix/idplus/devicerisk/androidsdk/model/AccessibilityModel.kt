/*
 * Holds accessibility settings as nullable strings for Gson and Java serialization. Each
 * @SerializedName fixes the JSON key, so renaming a Kotlin property leaves the JSON unchanged, but
 * editing a key string changes it.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, and Gson leaves out null fields by default, so unset settings are
 * absent from its output.
 */
class AccessibilityModel(
    @SerializedName("BoldTextEnabled") var boldTextEnabled: String? = null,
    @SerializedName("AssistiveTouchRunning") var assistiveTouchRunning: String? = null,
    @SerializedName("ShaketoUndoEnabled") var shaketoUndoEnabled: String? = null,
    @SerializedName("ReduceMotionEnabled") var reduceMotionEnabled: String? = null,
    @SerializedName("DarkerSystemColorsEnabled") var darkerSystemColorsEnabled: String? = null,
    @SerializedName("ReduceTransparencyEnabled") var reduceTransparencyEnabled: String? = null,
    @SerializedName("ClosedCaptioningEnabled") var closedCaptioningEnabled: String? = null,
    @SerializedName("isTouchExplorationEnabled") var touchExplorationEnabled: String? = null,
    @SerializedName("HighTextContrastEnabled") var highTextContrastEnabled: String? = null,
    @SerializedName("TalkBackEnabled") var talkBackEnabled: String? = null,
    @SerializedName("UniversalSwitchEnabled") var universalSwitchEnabled: String? = null

) : Serializable {
}
