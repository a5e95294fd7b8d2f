/*
 * Captures one rotation-vector reading from the device's default sensor, or uses x, y and z values
 * passed in from outside, and hands them to a sensor callback. userConsentProvided must run first,
 * because it looks up the SensorManager and sensor that captureData registers for. captureData
 * either replays the stored model or listens for a single reading, with a five-second timer that
 * reports null if none arrives. The three components are kept in the shared request model, which
 * getPretty later writes out as separate motion_rotation_x, _y and _z entries.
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
import com.dalratix.idplus.devicerisk.androidsdk.model.RotationModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class RotationSensorProvider(name: String) : Provider(name=name), SensorEventListener {

    /**
     * Every access uses safe calls, so if motionModel or rotationModel is null, readings and
     * passed-in values are dropped without error.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = DeviceRiskRequestModel()
    private var sensorManager: SensorManager? = null
    private var rotation: Sensor? = null


    enum class RotationDataSourcesEnum {
        Rotation,
        X,
        Y,
        Z
    }

    private fun getKey(value: RotationDataSourcesEnum): String = when (value) {
        RotationDataSourcesEnum.Rotation -> "motion_rotation"
        RotationDataSourcesEnum.X -> "motion_rotation_x"
        RotationDataSourcesEnum.Y -> "motion_rotation_y"
        RotationDataSourcesEnum.Z -> "motion_rotation_z"
    }


    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        // A null activity leaves the manager and sensor null, giving Unknown; the status reflects
        // only whether a rotation-vector sensor exists, with no runtime permission involved.
        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        rotation =
            sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        return if (rotation != null) {
            DeviceRiskUserConsentStatus.Granted
        } else {
            DeviceRiskUserConsentStatus.Unknown
        }
    }

    override fun requestPermissions() {

    }

    /**
     * Reports the stored model as it is, possibly null or filled by an earlier capture, and stops
     * listening.
     */
    private fun sendData() {
        val callback = this.callback as Interfaces.SensorChangedCallbackGeneric?
        callback?.onRotationChanged(
            deviceRiskRequestModel?.motionModel?.rotationModel)
        sensorManager?.unregisterListener(this)
    }

    override fun captureData(
        activity: HostActivity?,
        callbackGeneric: Interfaces.CallbackGeneric
    ) {
        // The callback must be a SensorChangedCallbackGeneric, or this cast throws.
        callback = callbackGeneric as Interfaces.SensorChangedCallbackGeneric
        if (dataProvided) sendData()
        else {
            // SENSOR_DELAY_GAME requests faster delivery than the proximity provider uses; only
            // the first reading is kept.
            sensorManager?.registerListener(
                this,
                rotation,
                SensorManager.SENSOR_DELAY_GAME)

            // Report no value if the sensor gives no reading within five seconds
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // The timer's own onFinish, not the provider's; clearing callback means a later
                // reading is stored but no longer reported.
                override fun onFinish() {
                    (callback as Interfaces.SensorChangedCallbackGeneric?)?.onRotationChanged(null)
                    callback = null
                }
            }
            countDownTimer!!.start()
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            try {
                // Values 0, 1 and 2 are the rotation vector's x, y and z components; each float is
                // widened, so 0.12f is stored as 0.11999999731779099.
                if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                    deviceRiskRequestModel?.motionModel?.rotationModel?.valueX =
                        event.values[0].toDouble()
                    deviceRiskRequestModel?.motionModel?.rotationModel?.valueY =
                        event.values[1].toDouble()
                    deviceRiskRequestModel?.motionModel?.rotationModel?.valueZ =
                        event.values[2].toDouble()


                    (callback as Interfaces.SensorChangedCallbackGeneric?)?.onRotationChanged(
                        deviceRiskRequestModel?.motionModel?.rotationModel)
                    // Clearing callback before cancelling the timer ensures a timer firing now
                    // reports to nothing.
                    callback = null
                    sensorManager?.unregisterListener(this)
                    countDownTimer?.cancel()
                }
            } catch (error: NullPointerException) {
                // On a NullPointerException the callback still gets an answer, the stored model as
                // it stands.
                error.printStackTrace()
                sendData()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {

        // Once rotationModel exists all three keys are written, a null component becoming
        // orEmpty's value rather than being left out.
        if (deviceRiskRequestModel != null && deviceRiskRequestModel?.motionModel != null && deviceRiskRequestModel?.motionModel?.rotationModel != null) {
            resultJson[getKey(RotationDataSourcesEnum.X)] =
                deviceRiskRequestModel?.motionModel?.rotationModel?.valueX?.extractNumber()
                    .orEmpty()

            resultJson[getKey(RotationDataSourcesEnum.Y)] =
                deviceRiskRequestModel?.motionModel?.rotationModel?.valueY?.extractNumber()
                    .orEmpty()

            resultJson[getKey(RotationDataSourcesEnum.Z)] =
                deviceRiskRequestModel?.motionModel?.rotationModel?.valueZ?.extractNumber()
                    .orEmpty()
        }

        return resultJson
    }

    override fun onFinish() {
        sensorManager?.unregisterListener(this)
        super.onFinish()
    }

    /**
     * Copies the three numbers into the stored model instead of keeping the argument, and only if
     * that model exists; dataProvided makes the next captureData report them without the sensor.
     */
    fun passRotationData(rotationModel: RotationModel) {
        dataProvided = true
        deviceRiskRequestModel?.motionModel?.rotationModel?.valueX = rotationModel.valueX
        deviceRiskRequestModel?.motionModel?.rotationModel?.valueY = rotationModel.valueY
        deviceRiskRequestModel?.motionModel?.rotationModel?.valueZ = rotationModel.valueZ
    }
}
