/*
 * Base type for device-risk data providers. Each subclass reports a consent status, captures data
 * for a host activity, delivers it through the stored callback and writes readable results into a
 * string map. onFinish clears that callback and cancels any running countdown timer.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider

import android.os.CountDownTimer

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces

import androidx.appcompat.app.AppCompatActivity as HostActivity

abstract class Provider constructor (name: String) {

    enum class DeviceRiskUserConsentStatus {
        Granted,
        Denied,
        Unknown
    }

    var callback: Interfaces.CallbackGeneric? = null
    open fun onFinish() {
        callback = null
        countDownTimer?.cancel()
    }
    var countDownTimer: CountDownTimer? = null
    var dataProvided: Boolean = false
    var name: String = name

        abstract fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus
        abstract fun requestPermissions()
        abstract fun captureData(activity: HostActivity?, callback: Interfaces.CallbackGeneric)
        abstract fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String>

    }
