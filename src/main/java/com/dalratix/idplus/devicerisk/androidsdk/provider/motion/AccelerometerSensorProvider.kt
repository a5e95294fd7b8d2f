/*
 * Collects one accelerometer reading for a device-risk request, hands it to a sensor callback, and
 * later formats the stored values as string map entries. userConsentProvided must run first,
 * because it is the only place the SensorManager and sensor are looked up; without it, captureData
 * registers nothing and only the timeout fires. captureData either replays values injected by
 * passAccelerometerData or listens for the first live event, with a five-second timer as a
 * fallback. sendData is the exit for a reading: it reports, cancels the timer, drops the callback
 * and unregisters the listener.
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
import com.dalratix.idplus.devicerisk.androidsdk.model.AccelerometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceRiskRequestModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class AccelerometerSensorProvider(name: String): Provider(name), SensorEventListener {
    /**
     * Holds the latest values. Every write goes through safe calls, so if motionModel or
     * accelerometerModel is null, the values are dropped and the callback receives null.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = DeviceRiskRequestModel()

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        // callback, dataProvided and countDownTimer are held by Provider. The cast throws
        // ClassCastException if a callback of another type is passed.
        callback = callbackGeneric as Interfaces.SensorChangedCallbackGeneric
        if (dataProvided) {
            sendData()
        } else {
            // Registration is skipped while sensorManager is still null, which leaves only the
            // timer to answer.
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
            // Reports no reading if the sensor delivers nothing within five seconds
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                // Clearing the callback makes any later sendData report nothing, so the caller
                // gets one answer.
                override fun onFinish() {
                    (callback as Interfaces.SensorChangedCallbackGeneric?)?.onAccelerometerChanged(null)
                    callback = null
                }
            }
            countDownTimer?.start()
        }
    }

    private fun sendData() {
        (callback as Interfaces.SensorChangedCallbackGeneric?)?.onAccelerometerChanged(deviceRiskRequestModel?.motionModel?.accelerometerModel)
        // Cancelling stops the pending timeout from reporting null after a real reading was sent.
        // Unregistering makes this a one-shot capture, and onFinish does the same for cleanup.
        countDownTimer?.cancel()
        callback = null
        sensorManager?.unregisterListener(this)
    }

    override fun onFinish() {
        sensorManager?.unregisterListener(this)
        super.onFinish()
    }

    /**
     * Only the first accelerometer event is used, because sendData unregisters the listener.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        try {
            event?.let {
                when (event.sensor.type) {
                    Sensor.TYPE_ACCELEROMETER -> {
                        // values holds x, y and z in m/s², including gravity. For example, a phone
                        // lying flat reads about (0, 0, 9.81).
                        deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueX = event.values[0].toDouble()
                        deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueY = event.values[1].toDouble()
                        deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueZ = event.values[2].toDouble()
                        sendData()
                    }
                }
            }
        } catch (ex: NullPointerException) {
            // A null inside the event is logged, and whatever was stored before is reported, so
            // the callback is still answered.
            ex.printStackTrace()
            sendData()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun requestPermissions() {
        // Nothing to do here
    }

    /**
     * The accelerometer needs no runtime permission, so the status only reflects whether a default
     * accelerometer exists: Granted if present, Unknown otherwise. This method also caches the
     * manager and sensor that captureData uses.
     */
    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        return when (accelerometer != null) {
            true -> DeviceRiskUserConsentStatus.Granted
            false -> DeviceRiskUserConsentStatus.Unknown
        }
    }

    /**
     * Injected values make the next captureData report at once without touching the sensor.
     * dataProvided is not reset anywhere in this class.
     */
    fun passAccelerometerData(accelerometerModel: AccelerometerModel) {
        dataProvided = true
        deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueX = accelerometerModel.valueX
        deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueY = accelerometerModel.valueY
        deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueZ = accelerometerModel.valueZ
    }

    /**
     * Writes three entries into the given map and returns that same map. A null axis becomes an
     * empty string, and nothing is written if the model is missing.
     */
    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        deviceRiskRequestModel?.motionModel?.accelerometerModel?.let {
            resultJson[getKey(AccelerometerDataSourcesEnum.X)] = it.valueX?.extractNumber() ?: ""
            resultJson[getKey(AccelerometerDataSourcesEnum.Y)] = it.valueY?.extractNumber() ?: ""
            resultJson[getKey(AccelerometerDataSourcesEnum.Z)] = it.valueZ?.extractNumber() ?: ""
        }

        return resultJson
    }

    /**
     * Maps each enum entry to its output key; for example, X gives motion_acceleration_x.
     */
    private fun getKey(value: AccelerometerDataSourcesEnum) = when (value) {
        AccelerometerDataSourcesEnum.X -> "motion_acceleration_x"
        AccelerometerDataSourcesEnum.Y -> "motion_acceleration_y"
        AccelerometerDataSourcesEnum.Z -> "motion_acceleration_z"
        AccelerometerDataSourcesEnum.Accelerometer -> "motion_acceleration"
    }

    enum class AccelerometerDataSourcesEnum {
        Accelerometer, X, Y, Z
    }
}
