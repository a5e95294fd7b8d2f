/*
 * Looks up the device's advertising ID in the background and reports it once to a listener, with a
 * five-second deadline. captureData resets the model, stores the listener, starts the lookup and
 * then starts the timer. The success callback, the failure callback and the timer can all try to
 * report, and takeCallback hands the listener to whichever comes first. getPretty later reads the
 * stored ID from the model.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.advertising

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.util.Log

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceRiskRequestModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import ads.AdvertisingIdInfo
import d.AdvertisingResolver
import d.BackgroundExecutors
import d.PackageChecks

import androidx.appcompat.app.AppCompatActivity as HostActivity

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures

@SuppressLint("RestrictedApi", "StaticFieldLeak")
class AdvertisingIdProvider(
    val context: HostActivity?,
    name: String
) : Provider(name) {
    /**
     * Replaced on every captureData call, and getPretty reads the advertising ID only from here.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = null
    private var sensorManager: SensorManager? = null

    /**
     * Reads and clears the listener under the object's lock. When success, failure and the timer's
     * onFinish race on different threads, only the first gets the listener and the rest get null.
     */
    private fun takeCallback(): Interfaces.AdvertisingCallbackGeneric? = synchronized(this) {
        val current = callback as Interfaces.AdvertisingCallbackGeneric?
        callback = null
        current
    }

    private fun determineAdvertisingInfo(activity: HostActivity?) {
        // Both !! checks throw if the activity or the services list is null, before any listener
        // is called.
        val applicationContext = activity!!.applicationContext
        val sharedExecutor: ExecutorService = BackgroundExecutors.executor
        val services: MutableList<String>? =
            PackageChecks.findAdvertisingServices(applicationContext.packageManager)
        if (services!!.isNotEmpty()) {
            val connectListener =
                CallbackToFutureAdapter.getFuture(
                    AdvertisingResolver(
                        activity.applicationContext.applicationContext
                    )
                )
            val futureCallback = object : FutureCallback<AdvertisingIdInfo?> {
                override fun onSuccess(advertisingInfo: AdvertisingIdInfo?) {
                    val advertisingId = advertisingInfo?.id
                    val isLimitAdTrackingEnabled =
                        advertisingInfo?.isLimitAdTrackingEnabled
                    val isOptOut = advertisingInfo?.optOut()
                    deviceRiskRequestModel?.deviceInfoModel?.deviceAdvertisingId =
                        advertisingId
                    // There may be no timer yet, since captureData creates it only after this
                    // method returns. That timer still fires later, but takeCallback then yields
                    // null, so the listener is not called twice.
                    takeCallback()?.onAdvertising(advertisingInfo)
                    countDownTimer?.cancel()
                }

                override fun onFailure(t: Throwable) {
                    Log.e("", "")
                    takeCallback()?.onAdvertising(null)
                    countDownTimer?.cancel()
                }
            }
            val executor = sharedExecutor
            // Deliver the future's result to the callback on the shared background executor
            Futures.addCallback(connectListener, futureCallback, executor)
        } else {
            Log.e("", "")
            (callback as Interfaces.AdvertisingCallbackGeneric?)?.onAdvertising(null)
            callback = null
            countDownTimer?.cancel()
        }
    }

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        val sensorService: Any? =
            activity?.getSystemService(Context.SENSOR_SERVICE)
        // A null activity makes this cast to a non-null type throw.
        sensorManager = sensorService as SensorManager
        callback = callbackGeneric as Interfaces.AdvertisingCallbackGeneric?
        deviceRiskRequestModel = DeviceRiskRequestModel()
        determineAdvertisingInfo(activity)
        // Runs for five seconds in one-second ticks that do nothing. CountDownTimer needs a Looper
        // on the creating thread, and onFinish reports null only if no result has claimed the
        // listener first.
        countDownTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                takeCallback()?.onAdvertising(null)
            }
        }.start()
    }

    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        // The elvis return leaves the map without the key when the model, its device info or the
        // ID is null.
        resultJson[getKey(AdvertisingEnum.Advertising)] =
            deviceRiskRequestModel?.deviceInfoModel?.deviceAdvertisingId ?: return resultJson
        return resultJson
    }

    override fun userConsentProvided(activity: HostActivity?): Provider.DeviceRiskUserConsentStatus =
        Provider.DeviceRiskUserConsentStatus.Granted

    override fun requestPermissions() {
    }

    enum class AdvertisingEnum {
        Advertising
    }

    fun getKey(value: AdvertisingEnum): String {
        return when (value) {
            AdvertisingEnum.Advertising -> "device_advertisingID"
        }
    }

}
