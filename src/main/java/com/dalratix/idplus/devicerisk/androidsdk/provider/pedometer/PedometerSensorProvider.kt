/*
 * Collects a step reading from the device's step-detector sensor and passes it to the registered
 * callback. userConsentProvided must run first, because it looks up the sensor manager and both
 * step sensors. captureData then either sends already-provided data at once or registers for both
 * sensors and starts a five-second timer. Whichever comes first, a step-detector event or the
 * timer's end, sends the model's pedometer data and unregisters the listener, then clears the
 * shared callback.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.pedometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceRiskRequestModel
import com.dalratix.idplus.devicerisk.androidsdk.model.PedometerModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class PedometerSensorProvider(name: String) : Provider(name), SensorEventListener {

    enum class DeviceSensorEnum {
        Pedometer
    }

    /**
     * Step-detector events write stepsNumber into this model, and sendData passes its
     * pedometerModel to the callback.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = DeviceRiskRequestModel()
    private var activity: HostActivity? = null
    private var sensorManager: SensorManager? = null

    private var pedometer: Sensor? = null
    private var stepDetector: Sensor? = null

    /**
     * With a null callback nothing is delivered, but the listener is still unregistered.
     */
    private fun sendData() {
        (callback as Interfaces.SensorChangedCallbackGeneric?)?.onPedometerChanged(deviceRiskRequestModel?.pedometerModel)
        sensorManager?.unregisterListener(this)
    }

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        callback = callbackGeneric as Interfaces.SensorChangedCallbackGeneric
        if (dataProvided){
            sendData()
        } else {
            // normal delay, max report latency of 2 microseconds
            sensorManager?.registerListener(this, pedometer, SensorManager.SENSOR_DELAY_NORMAL, 2)
            sensorManager?.registerListener(this, stepDetector, SensorManager.SENSOR_DELAY_NORMAL, 2)
            // Waits 5000 ms with 1000 ms ticks that do nothing. If no step event arrives by then,
            // onFinish sends whatever the model holds.
            countDownTimer = object: CountDownTimer(5000, 1000){
                override fun onTick(p0: Long) {}
                override fun onFinish() {
                    sendData()
                    // With callback cleared, any later sendData call delivers nothing.
                    callback = null
                }
            }.apply { start() }
        }
    }

    fun getKey(value: DeviceSensorEnum): String {
        return when (value) {
            DeviceSensorEnum.Pedometer -> "motion/pedometer"
        }
    }

    override fun getPretty(resultJson: MutableMap<String, String>) = resultJson

    /**
     * Stops sensor delivery before the base class cleanup runs.
     */
    override fun onFinish() {
        sensorManager?.unregisterListener(this)
        super.onFinish()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        try {
            event?.let {
                // Step-counter events also reach this listener but are ignored. The stored value
                // is values[0] as text, so 1.0 becomes "1.0".
                if (it.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
                    deviceRiskRequestModel?.pedometerModel?.stepsNumber = it.values[0].toString()
                    sendData()
                    callback = null
                    // Cancelling the timer keeps its onFinish from sending a second time.
                    countDownTimer?.cancel()
                }
            }
        } catch (ex: NullPointerException){
            // This path sends what was gathered but leaves callback set.
            ex.printStackTrace()
            sendData()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun requestPermissions() {
    }

    override fun userConsentProvided(activity: HostActivity?): Provider.DeviceRiskUserConsentStatus {
        // Checks hardware rather than asking the user: it resolves the sensor manager and both
        // sensors that captureData later registers.
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        pedometer = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        stepDetector = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        // Both sensors must exist. A device with a step counter but no step detector reports
        // Unknown.
        return if (pedometer == null || stepDetector == null) Provider.DeviceRiskUserConsentStatus.Unknown
        else Provider.DeviceRiskUserConsentStatus.Granted
    }

    fun passPedometerData(pedometerModel: PedometerModel) {
        dataProvided = true
    }


}
