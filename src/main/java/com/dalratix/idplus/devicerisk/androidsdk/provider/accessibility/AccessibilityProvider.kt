/*
 * Reads accessibility state from the Android AccessibilityManager into an AccessibilityModel and
 * passes it to an accessibility-specific callback. captureData stores the callback and fills the
 * model: high text contrast through reflection, touch exploration, and TalkBack or Universal
 * Switch, which it detects by settings activity name. It then delivers the model once, clears the
 * callback and cancels the timer. getPretty later copies the model's bold text, assistive touch,
 * shake-to-undo, reduce motion, darker colors, reduce transparency and caption fields into a
 * result map. Because the model is held per instance, getPretty reflects whatever the last capture
 * left in it.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.accessibility.AccessibilityManager

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class AccessibilityProvider(name: String) : Provider(name = name) {
    /**
     * Filled by captureData and read by getPretty; fields that captureData does not set keep
     * whatever AccessibilityModel starts with.
     */
    private val accessibilityModel: AccessibilityModel = AccessibilityModel()

    /**
     * Reads the secure display-magnification setting and only logs it; nothing is stored in the
     * model. A missing setting makes getInt throw, and a null activity fails at the !! check; the
     * catch logs both cases.
     */
    private fun displayMagnification(activity: HostActivity?) {
        try {
            val i =  Settings.Secure.getInt(activity!!.contentResolver, "accessibility_display_magnification_enabled")
            Log.w("TAG", "i = $i")
        } catch (e: Exception) {
            Log.w("FAIL", "accessibility_display_magnification_enabled :${e.message}")
        }

    }

    /**
     * Each constant maps to a result-map key through getKey.
     */
    enum class AccessibilityEnum {
        Accessibility,
        BoldTextEnabled,
        AssistiveTouchRunning,
        ShaketoUndoEnabled,
        ReduceMotionEnabled,
        DarkerSystemColorsEnabled,
        ReduceTransparencyEnabled,
        ClosedCaptioningEnabled
    }

    /**
     * Always reports Denied, whatever activity is passed.
     */
    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        return DeviceRiskUserConsentStatus.Denied
    }

    override fun requestPermissions() {
    }

    override fun captureData(activity: HostActivity?, callback: Interfaces.CallbackGeneric) {
        // The cast throws ClassCastException unless the caller passes an
        // AccessibilityCallbackGeneric, so that is a precondition of captureData.
        this.callback = callback as Interfaces.AccessibilityCallbackGeneric
        accessibilityModel.highTextContrastEnabled = activity?.applicationContext?.let { getHighTextContrastEnabledByReflection(it) }
        activity?.baseContext?.let { isAccessibilityServiceEnabled(it)}

        // The nullable cast plus orEmpty means a null activity or base context gives an empty
        // service list, so the loop simply does nothing.
        val am = activity?.baseContext?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        am?.isEnabled
        val services = am?.getInstalledAccessibilityServiceList().orEmpty()
        // Stored as "true" or "false", or null when no manager is available.
        accessibilityModel.touchExplorationEnabled= am?.isTouchExplorationEnabled()?.toString()
        // Flags are only ever set to "true", never to "false". If no service matches, they keep
        // their earlier value. A service whose settings activity name contains both markers sets
        // only talkBackEnabled, because the else branch is skipped.
        for (service in services) {
            if (service != null && service.settingsActivityName != null && service.settingsActivityName
                    .contains("TalkBackPreferencesActivity")
            ) {
                accessibilityModel.talkBackEnabled = "true"
            } else if (service != null && service.settingsActivityName != null && service
                    .settingsActivityName
                    .contains("UniversalSwitchSettingsActivity")
            )
            {
                accessibilityModel.universalSwitchEnabled = "true"
            }
        }
        displayMagnification(activity)

        (this.callback as Interfaces.AccessibilityCallbackGeneric?)?.onAccessibility(accessibilityModel)
        this.callback = null
        countDownTimer?.cancel()
    }

    /**
     * Looks up a public no-argument isHighTextContrastEnabled with getMethod. It returns "true" or
     * "false", and returns null when the method is absent, the result is not a Boolean, or invoke
     * throws.
     */
    private fun getHighTextContrastEnabledByReflection(context: Context): String? {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        val accessibilityManagerClass: Class<*> = accessibilityManager.javaClass

        val isHighTextContrastEnabledMethod = try {
            accessibilityManagerClass.getMethod("isHighTextContrastEnabled")
        } catch (e: NoSuchMethodException) {
            Log.w("FAIL", "isHighTextContrastEnabled not found in AccessibilityManager")
            return null
        }

        try {
            val result = isHighTextContrastEnabledMethod.invoke(accessibilityManager)
            return if (result != null && result is Boolean) {
                result.toString()
            } else {
                null
            }
        } catch (e: Exception) {
            e.message
        }

        return null
    }

    /**
     * Returns true as soon as any enabled service of any feedback type belongs to this app's own
     * package; otherwise it returns false.
     */
    private fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)

        for (enabledService in enabledServices) {
            val enabledServiceInfo = enabledService.resolveInfo.serviceInfo
            if (enabledServiceInfo.packageName.equals(context.packageName)) {
                return true
            }
        }

        return false
    }

    /**
     * The when is exhaustive, so adding a constant to AccessibilityEnum needs a matching branch
     * here before the code compiles.
     */
    fun getKey(value: AccessibilityEnum): String {
        return when (value) {
            AccessibilityEnum.Accessibility -> "accessibility"
            AccessibilityEnum.BoldTextEnabled -> "accessibility_isBoldTextEnabled"
            AccessibilityEnum.AssistiveTouchRunning -> "accessibility_isAssistiveTouchRunning"
            AccessibilityEnum.ShaketoUndoEnabled -> "accessibility_shakeToUndoEnabled"
            AccessibilityEnum.ReduceMotionEnabled -> "accessibility_reduceMotionEnabled"
            AccessibilityEnum.DarkerSystemColorsEnabled -> "accessibility_darkerSystemColorsEnabled"
            AccessibilityEnum.ReduceTransparencyEnabled -> "accessibility_reduceTransparencyEnabled"
            AccessibilityEnum.ClosedCaptioningEnabled -> "accessibility_closedCaptionsEnabled"
        }
    }

    /**
     * Writes into and returns the same map it was given. Null model fields are skipped, and put
     * overwrites any existing key. For example, boldTextEnabled "true" sets
     * resultJson["accessibility_isBoldTextEnabled"] = "true".
     */
    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        accessibilityModel.boldTextEnabled?.let {
            resultJson.put(
                getKey(AccessibilityEnum.BoldTextEnabled),
                it
            )
        }
        accessibilityModel.assistiveTouchRunning?.let {
            resultJson.put(
                getKey(AccessibilityEnum.AssistiveTouchRunning),
                it
            )
        }
        accessibilityModel.shaketoUndoEnabled?.let {
            resultJson.put(
                getKey(AccessibilityEnum.ShaketoUndoEnabled),
                it
            )
        }
        accessibilityModel.shaketoUndoEnabled?.let {
            resultJson.put(
                getKey(AccessibilityEnum.ShaketoUndoEnabled),
                it
            )
        }
        accessibilityModel.reduceMotionEnabled?.let {
            resultJson.put(
                getKey(AccessibilityEnum.ReduceMotionEnabled),
                it
            )
        }
        accessibilityModel.darkerSystemColorsEnabled?.let {
            resultJson.put(
                getKey(AccessibilityEnum.DarkerSystemColorsEnabled),
                it
            )
        }
        accessibilityModel.reduceTransparencyEnabled?.let {
            resultJson.put(
                getKey(AccessibilityEnum.ReduceTransparencyEnabled),
                it
            )
        }
        accessibilityModel.closedCaptioningEnabled?.let {
            resultJson.put(
                getKey(AccessibilityEnum.ClosedCaptioningEnabled),
                it
            )
        }
        return resultJson
    }
}
