package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * Every flag is a nullable String rather than Boolean and stays null until set; property names are
 * used as they stand.
 */
class AccessibilityModel(
    var BoldTextEnabled: String? = null,
    var AssistiveTouchRunning: String? = null,
    var ShaketoUndoEnabled: String? = null,
    var ReduceMotionEnabled: String? = null,
    var DarkerSystemColorsEnabled: String? = null,
    var ReduceTransparencyEnabled: String? = null,
    var ClosedCaptioningEnabled: String? = null,
    var isTouchExplorationEnabled: String? = null,
    var HighTextContrastEnabled: String? = null,
    var TalkBackEnabled: String? = null,
    var UniversalSwitchEnabled: String? = null

) : Serializable {
}
