/*
 * Captures one reading from the device's default proximity sensor, or uses a value passed in from
 * outside, and hands it to a sensor callback. userConsentProvided must run first, because it looks
 * up the SensorManager and sensor that captureData registers for. captureData then either replays
 * the stored value or listens for one reading, with a five-second fallback to null. The reading is
 * kept in the request model for getPretty to write out under motion_proximity.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceRiskRequestModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class ProximityProvider(name: String) : Provider(name=name), SensorEventListener {

    /**
     * All reads and writes go through safe calls, so a null motionModel turns them into silent
     * no-ops.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = DeviceRiskRequestModel()
    private var sensorManager: SensorManager? = null
    private var proximity: Sensor? = null

    enum class ProximityDataSourcesEnum {
        Proximity
    }

    private fun getKey(value: ProximityDataSourcesEnum): String = when (value) {
        ProximityDataSourcesEnum.Proximity -> "motion_proximity"

    }

    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        // A null activity leaves the manager and sensor null, giving Unknown; no runtime
        // permission is asked, only whether a proximity sensor exists.
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        proximity = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        return if (proximity != null) {
            DeviceRiskUserConsentStatus.Granted
        } else {
            DeviceRiskUserConsentStatus.Unknown
        }
    }

    override fun requestPermissions() {

    }

    private fun sendData() {
        // Reports whatever is stored, possibly null, then stops listening; used for passed-in data
        // and as the error fallback.
        val callback = this.callback as Interfaces.SensorChangedCallbackGeneric?
        callback?.onProximityChanged(
            deviceRiskRequestModel?.motionModel?.proximityState)
        sensorManager?.unregisterListener(this)
    }

    override fun captureData(
        activity: HostActivity?,
        callbackGeneric: Interfaces.CallbackGeneric
    ) {
        callback = callbackGeneric as Interfaces.SensorChangedCallbackGeneric
        if (dataProvided) sendData()
        else {
            sensorManager?.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL)
            // Report no value if the sensor gives no reading within five seconds
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // This is the timer's onFinish, not the provider's; clearing callback means a
                // reading arriving after the timeout is stored but not reported.
                override fun onFinish() {
                    (callback as Interfaces.SensorChangedCallbackGeneric?)?.onProximityChanged( null)
                    callback = null
                }
            }
            countDownTimer!!.start()
        }
    }



    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            try {
                // The name check ignores case; a reading of 5.0 is stored and reported as the
                // string "5.0".
                if (event.sensor.name.lowercase().contains("proximity")) {
                    deviceRiskRequestModel?.motionModel?.proximityState = event.values[0].toString()
                    (callback as Interfaces.SensorChangedCallbackGeneric?)?.onProximityChanged(
                        event.values[0].toString(),)
                    // Clearing callback before cancelling the timer means any timer report that
                    // still runs goes to a null callback.
                    callback = null
                    sensorManager?.unregisterListener(this)
                    countDownTimer?.cancel()
                }
            } catch (error: NullPointerException) {
                error.printStackTrace()
                sendData()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {

        // The key is written only when a reading exists, so a timed-out capture leaves the map
        // unchanged.
        if (deviceRiskRequestModel != null && deviceRiskRequestModel?.motionModel != null && deviceRiskRequestModel?.motionModel?.proximityState != null) {
            resultJson[getKey(ProximityDataSourcesEnum.Proximity)] =
                deviceRiskRequestModel?.motionModel?.proximityState.toString()
        }

        return resultJson
    }

    override fun onFinish() {
        sensorManager?.unregisterListener(this)
        super.onFinish()
    }

    fun passProximityData(proximityModel: String) {
        // Setting dataProvided makes the next captureData skip the sensor and report this value at
        // once through sendData.
        dataProvided = true
        deviceRiskRequestModel?.motionModel?.proximityState = proximityModel
    }
}
