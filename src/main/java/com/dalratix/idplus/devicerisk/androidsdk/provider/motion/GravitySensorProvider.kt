/*
 * Collects one gravity-sensor reading for a device-risk request, passes it to a sensor callback,
 * and formats the stored axes as string map entries. userConsentProvided must run first, because
 * it alone resolves the SensorManager and the gravity sensor that captureData registers against.
 * captureData replays values set by passGravityData when present. Otherwise it listens for the
 * first TYPE_GRAVITY event and starts a five-second timer that reports null. The listener is
 * unregistered after the first reading, and again in onFinish.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.extractNumber
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceRiskRequestModel
import com.dalratix.idplus.devicerisk.androidsdk.model.GravityModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class GravitySensorProvider(name: String): Provider(name), SensorEventListener {
    /**
     * All writes use safe calls, so a null motionModel or gravityModel silently drops the values,
     * and the callback then receives null.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = DeviceRiskRequestModel()

    private var sensorManager: SensorManager? = null
    private var gravity: Sensor? = null

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        // The cast throws ClassCastException for any other callback type. callback, dataProvided
        // and countDownTimer are held by Provider.
        callback = callbackGeneric as Interfaces.SensorChangedCallbackGeneric
        if (dataProvided) {
            sendData()
        } else {
            // If userConsentProvided has not run, sensorManager is null, nothing registers, and
            // only the timer answers.
            sensorManager?.registerListener(this, gravity, SensorManager.SENSOR_DELAY_GAME)
            // Reports no reading if the sensor delivers nothing within five seconds
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                // Clearing the callback after the null report stops later sendData calls from
                // reaching it.
                override fun onFinish() {
                    (callback as Interfaces.SensorChangedCallbackGeneric?)?.onGravityChanged(null)
                    callback = null
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Reports the stored model and stops listening. It is reached for injected data and after a
     * failed event read.
     */
    private fun sendData() {
        (callback as Interfaces.SensorChangedCallbackGeneric?)?.onGravityChanged(deviceRiskRequestModel?.motionModel?.gravityModel)
        sensorManager?.unregisterListener(this)
    }

    override fun onFinish() {
        sensorManager?.unregisterListener(this)
        super.onFinish()
    }

    /**
     * Handles only the gravity sensor type. It reports directly rather than through sendData, then
     * unregisters, so the first event is the only one used.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        try {
            event?.let {
                when (event.sensor.type) {
                    Sensor.TYPE_GRAVITY -> {
                        // Gravity values are x, y and z in m/s², with a magnitude near 9.81. For
                        // example, a phone held upright in portrait reads about (0, 9.81, 0).
                        deviceRiskRequestModel?.motionModel?.gravityModel?.valueX =
                            event.values[0].toDouble()
                        deviceRiskRequestModel?.motionModel?.gravityModel?.valueY =
                            event.values[1].toDouble()
                        deviceRiskRequestModel?.motionModel?.gravityModel?.valueZ =
                            event.values[2].toDouble()
                        (callback as Interfaces.SensorChangedCallbackGeneric?)?.onGravityChanged(
                            deviceRiskRequestModel?.motionModel?.gravityModel
                        )
                        sensorManager?.unregisterListener(this)
                    }
                }
            }
        } catch (ex: NullPointerException) {
            // A null inside the event is logged, and the previously stored values are reported
            // instead.
            ex.printStackTrace()
            sendData()
        }
    }

    /**
     * Accuracy changes are ignored; only the axis values are used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun requestPermissions() {
        // Nothing to do here
    }

    /**
     * The gravity sensor needs no runtime permission, so the status only reflects whether the
     * device has one: Granted if found, Unknown otherwise. The manager and sensor found here are
     * cached for captureData.
     */
    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        gravity = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
        return if (gravity != null) DeviceRiskUserConsentStatus.Granted else DeviceRiskUserConsentStatus.Unknown
    }

    /**
     * Sets dataProvided so the next captureData sends these values without using the sensor.
     */
    fun passGravityData(gravityModel: GravityModel) {
        dataProvided = true
        deviceRiskRequestModel?.motionModel?.gravityModel?.valueX = gravityModel.valueX
        deviceRiskRequestModel?.motionModel?.gravityModel?.valueY = gravityModel.valueY
        deviceRiskRequestModel?.motionModel?.gravityModel?.valueZ = gravityModel.valueZ
    }

    /**
     * Adds three entries to the given map and returns it. A null axis yields an empty string, and
     * a null model adds nothing.
     */
    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        deviceRiskRequestModel?.motionModel?.gravityModel?.let {
            resultJson[getKey(GravityDataSourcesEnum.X)] = it.valueX?.extractNumber() ?: ""
            resultJson[getKey(GravityDataSourcesEnum.Y)] = it.valueY?.extractNumber() ?: ""
            resultJson[getKey(GravityDataSourcesEnum.Z)] = it.valueZ?.extractNumber() ?: ""
        }

        return resultJson
    }

    /**
     * Maps each entry to its key; for example, Z gives motion_gravity_z.
     */
    private fun getKey(value: GravityDataSourcesEnum) = when (value) {
        GravityDataSourcesEnum.X -> "motion_gravity_x"
        GravityDataSourcesEnum.Y -> "motion_gravity_y"
        GravityDataSourcesEnum.Z -> "motion_gravity_z"
        GravityDataSourcesEnum.Gravity -> "motion_gravity"
    }

    enum class GravityDataSourcesEnum {
        Gravity, X, Y, Z
    }
}
