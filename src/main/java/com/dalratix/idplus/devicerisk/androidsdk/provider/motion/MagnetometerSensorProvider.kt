/*
 * Captures one magnetic-field reading for the device-risk request, or reports values supplied
 * through passMagnetometerData without touching the sensor. userConsentProvided resolves the
 * SensorManager and default magnetic sensor, and captureData depends on both. captureData then
 * either reports the supplied data or registers a listener and starts a five-second timer. The
 * first matching event stores x, y and z, notifies the callback once, clears the callback and
 * unregisters. getPretty reads the same model to add three string entries to the result map.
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
import com.dalratix.idplus.devicerisk.androidsdk.model.MagnetometerModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider
import androidx.appcompat.app.AppCompatActivity as HostActivity

internal class MagnetometerSensorProvider(name: String) : Provider(name), SensorEventListener {
    private var magnetic: Sensor? = null
    private var sensorManager: SensorManager? = null

    /**
     * Shared store for the axes; writes are dropped silently if motionModel or magnetometerModel
     * is null.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = DeviceRiskRequestModel()

    override fun requestPermissions() {}

    enum class MagnetometerDataSourcesEnum {
        Magnetometer,
        X,
        Y,
        Z
    }

    private fun getKey(value: MagnetometerDataSourcesEnum): String {
        return when (value) {
            MagnetometerDataSourcesEnum.Magnetometer -> "motion_magneticHeading"
            MagnetometerDataSourcesEnum.X -> "motion_magneticHeading_x"
            MagnetometerDataSourcesEnum.Y -> "motion_magneticHeading_y"
            MagnetometerDataSourcesEnum.Z -> "motion_magneticHeading_z"
        }
    }

    /**
     * Sends the current model contents, possibly null, and unregisters; used for supplied data and
     * after a NullPointerException.
     */
    private fun sendData() {
        (callback as? Interfaces.SensorChangedCallbackGeneric)?.onMagnetometerChanged(
            deviceRiskRequestModel?.motionModel?.magnetometerModel
        )
        sensorManager?.unregisterListener(this)
    }

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        // Throws ClassCastException when given any other CallbackGeneric type.
        this.callback = callbackGeneric as Interfaces.SensorChangedCallbackGeneric

        if (dataProvided) {
            sendData()
        } else {
            // If userConsentProvided has not set sensorManager, this call is skipped and only the
            // timer reports.
            sensorManager?.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME)
            val millisInFuture: Long = 5 * 1000
            val countDownInterval: Long = 1 * 1000
            // After 5000 ms with empty 1000 ms ticks, null is sent to whatever callback is still
            // set, then the callback is cleared.
            countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    (callback as? Interfaces.SensorChangedCallbackGeneric)?.onMagnetometerChanged(null)
                    callback = null
                }
            }.start()
        }
    }

    /**
     * Example: with valueX null, "motion_magneticHeading_x" maps to ""; nothing is added when the
     * magnetometer model itself is null.
     */
    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        deviceRiskRequestModel?.motionModel?.magnetometerModel?.let {
            resultJson[getKey(MagnetometerDataSourcesEnum.X)] =
                deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueX?.extractNumber() ?: ""
            resultJson[getKey(MagnetometerDataSourcesEnum.Y)] =
                deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueY?.extractNumber() ?: ""
            resultJson[getKey(MagnetometerDataSourcesEnum.Z)] =
                deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueZ?.extractNumber() ?: ""
        }
        return resultJson
    }

    override fun onFinish() {
        sensorManager?.unregisterListener(this)
        super.onFinish()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            try {
                val sensor = event.sensor
                // Only TYPE_MAGNETIC_FIELD events count; values[0..2] hold the x, y and z field
                // strengths as floats.
                if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                    deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueX = event.values[0].toDouble()
                    deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueY = event.values[1].toDouble()
                    deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueZ = event.values[2].toDouble()
                    (callback as? Interfaces.SensorChangedCallbackGeneric)?.onMagnetometerChanged(
                        deviceRiskRequestModel?.motionModel?.magnetometerModel
                    )
                    // Clearing the callback makes the timer's later onFinish find no callback, so
                    // null is not reported after a real reading.
                    callback = null
                    sensorManager?.unregisterListener(this)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                sendData()
            }
        }
    }

    /**
     * Sets dataProvided so the next captureData reports these values immediately instead of
     * registering.
     */
    fun passMagnetometerData(magnetometerModel: MagnetometerModel) {
        dataProvided = true
        deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueX = magnetometerModel.valueX
        deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueY = magnetometerModel.valueY
        deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueZ = magnetometerModel.valueZ
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        // A null activity yields null here, but a non-null service of another type would throw,
        // since this is a plain nullable cast rather than as?.
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        magnetic = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        // Unknown covers both a missing activity and a device without a default magnetic-field
        // sensor.
        return if (magnetic != null) {
            DeviceRiskUserConsentStatus.Granted
        } else DeviceRiskUserConsentStatus.Unknown
    }
}
