/*
 * Reads one gyroscope sample for the device-risk request, or reports axis values handed in through
 * passGyroscopeData instead. userConsentProvided must run before captureData, because it looks up
 * the SensorManager and default gyroscope that captureData registers against; without it
 * registration is skipped and only the five-second timer reports null. The first gyroscope event
 * writes x, y and z into the request model, notifies the callback and unregisters. getPretty later
 * turns those stored axes into string entries in a result map.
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
import com.dalratix.idplus.devicerisk.androidsdk.model.GyroscopeModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider
import androidx.appcompat.app.AppCompatActivity as HostActivity

internal class GyroscopeSensorProvider(name: String) : Provider(name), SensorEventListener {
    private var gyroscope: Sensor? = null
    private var sensorManager: SensorManager? = null

    /**
     * Holds the captured axes; every write goes through ?. chains, so if the motion or gyroscope
     * model is null, the writes are silently dropped.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = DeviceRiskRequestModel()

    override fun requestPermissions() {}

    enum class GyroscopeDataSourcesEnum {
        Accelerometer,
        X,
        Y,
        Z
    }

    private fun getKey(value: GyroscopeDataSourcesEnum): String {
        return when (value) {
            GyroscopeDataSourcesEnum.Accelerometer -> "motion_gyroscope"
            GyroscopeDataSourcesEnum.X -> "motion_gyroscope_x"
            GyroscopeDataSourcesEnum.Y -> "motion_gyroscope_y"
            GyroscopeDataSourcesEnum.Z -> "motion_gyroscope_z"
        }
    }

    /**
     * Reports whatever the model holds, which may be null or values from passGyroscopeData, and
     * stops listening; it serves both the supplied-data path and the NullPointerException
     * fallback.
     */
    private fun sendData() {
        (callback as? Interfaces.SensorChangedCallbackGeneric)?.onGyroscopeChanged(
            deviceRiskRequestModel?.motionModel?.gyroscopeModel
        )
        sensorManager?.unregisterListener(this)
    }

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        // A callback that is not a SensorChangedCallbackGeneric throws ClassCastException here,
        // before anything is registered.
        this.callback = callbackGeneric as Interfaces.SensorChangedCallbackGeneric

        if (dataProvided) {
            sendData()
        } else {
            // SENSOR_DELAY_GAME is only a rate hint; just the first gyroscope event is used, since
            // onSensorChanged unregisters after it.
            sensorManager?.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
            val millisInFuture: Long = 5 * 1000
            val countDownInterval: Long = 1 * 1000
            // Gives the sensor 5 * 1000 = 5000 ms; the 1000 ms ticks do nothing, and on finish the
            // callback receives null and is cleared.
            countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    (callback as? Interfaces.SensorChangedCallbackGeneric)?.onGyroscopeChanged(null)
                    callback = null
                }
            }.start()
        }
    }

    /**
     * Writes only the three axis keys, and only when a gyroscope model exists; an axis still null
     * becomes an empty string, otherwise the result of extractNumber.
     */
    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        deviceRiskRequestModel?.motionModel?.gyroscopeModel?.let {
            resultJson[getKey(GyroscopeDataSourcesEnum.X)] =
                deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueX?.extractNumber() ?: ""
            resultJson[getKey(GyroscopeDataSourcesEnum.Y)] =
                deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueY?.extractNumber() ?: ""
            resultJson[getKey(GyroscopeDataSourcesEnum.Z)] =
                deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueZ?.extractNumber() ?: ""
        }

        return resultJson
    }

    /**
     * Unregisters before the base teardown so no further gyroscope events reach this listener.
     */
    override fun onFinish() {
        sensorManager?.unregisterListener(this)
        super.onFinish()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            try {
                val sensor = event.sensor
                // Events of other sensor types are ignored; values[0], [1] and [2] are the x, y
                // and z floats, widened to Double.
                if (sensor.type == Sensor.TYPE_GYROSCOPE) {
                    deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueX = event.values[0].toDouble()
                    deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueY = event.values[1].toDouble()
                    deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueZ = event.values[2].toDouble()
                    (callback as? Interfaces.SensorChangedCallbackGeneric)?.onGyroscopeChanged(
                        deviceRiskRequestModel?.motionModel?.gyroscopeModel
                    )
                    sensorManager?.unregisterListener(this)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                sendData()
            }
        }
    }

    /**
     * Marks data as supplied so the next captureData reports these values at once instead of
     * registering; the axes are copied field by field into the existing model.
     */
    fun passGyroscopeData(gyroscopeModel: GyroscopeModel) {
        dataProvided = true
        deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueX = gyroscopeModel.valueX
        deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueY = gyroscopeModel.valueY
        deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueZ = gyroscopeModel.valueZ
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        // A null activity or a service of another type leaves sensorManager null through the safe
        // cast, and then gyroscope is null too.
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        // Granted only means a default gyroscope exists; no permission prompt is made, and any
        // absence maps to Unknown.
        return if (gyroscope != null) {
            DeviceRiskUserConsentStatus.Granted
        } else DeviceRiskUserConsentStatus.Unknown
    }
}
