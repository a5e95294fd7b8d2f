/*
 * Collects device signals from a configurable set of providers into one request model, then
 * uploads them once every accepted source has reported. setTracker must run first. It stores the
 * host activity, key, endpoint and callback, and creates a provider for each requested source. It
 * keeps only the providers whose consent status is Granted and pairs each with a Boolean LiveData
 * flag. sendData builds a fresh request model and asks every kept provider to capture data; each
 * provider answers through a callback override, which writes into the model and sets its flag
 * true. When the merged flags are all true, providers are finished, the model is flattened to a
 * string map and handed to UploadManager, whose result reaches the host callback through
 * uploadFinished or uploadError.
 */
package com.dalratix.idplus.devicerisk.androidsdk.sensors

import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.drew.imaging.ImageProcessingException
import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.R
import com.dalratix.idplus.devicerisk.androidsdk.extractExifData
import com.dalratix.idplus.devicerisk.androidsdk.logSDK
import com.dalratix.idplus.devicerisk.androidsdk.mergeBooleanWithAnd
import com.dalratix.idplus.devicerisk.androidsdk.model.AccelerometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfoModel
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceRiskRequestModel
import com.dalratix.idplus.devicerisk.androidsdk.model.DocumentVerificationModel
import com.dalratix.idplus.devicerisk.androidsdk.model.GravityModel
import com.dalratix.idplus.devicerisk.androidsdk.model.GyroscopeModel
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfoModel
import com.dalratix.idplus.devicerisk.androidsdk.model.LocationModel
import com.dalratix.idplus.devicerisk.androidsdk.model.MagnetometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.NetworkModel
import com.dalratix.idplus.devicerisk.androidsdk.model.PedometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.RotationModel
import com.dalratix.idplus.devicerisk.androidsdk.model.UploadResult
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider
import com.dalratix.idplus.devicerisk.androidsdk.provider.accessibility.AccessibilityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.advertising.AdvertisingIdProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.exif.EXIFDataProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.info.DeviceInfoProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.locale.LocaleInfoProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.location.LocationSensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.AccelerometerSensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.GravitySensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.GyroscopeSensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.MagnetometerSensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.ProximityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.RotationSensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.network.NetworkProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.pedometer.PedometerSensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.upload.IUpload
import com.dalratix.idplus.devicerisk.androidsdk.upload.UploadManager

import ads.AdvertisingIdInfo
import androidx.appcompat.app.AppCompatActivity as HostActivity

import java.io.IOException

class DeviceRiskManager @JvmOverloads constructor(private val isReact: String = "false") :
        Interfaces.SensorChangedCallbackGeneric,
        Interfaces.LocationCallbackGeneric,
        Interfaces.DeviceInfoCallbackGeneric,
        Interfaces.LocaleInfoCallbackGeneric,
        Interfaces.NetworkCallbackGeneric, Interfaces.AdvertisingCallbackGeneric, Interfaces.DocumentVerificationCallbackGeneric, IUpload {

    /**
     * Holds one flag per source that passed both the consent check and the name check, in the
     * order initializationSensors accepted them. The merged AND of this list gates the upload, and
     * uploadData resets every entry to false.
     */
    private var listLiveData: MutableList<MutableLiveData<Boolean>>? = mutableListOf()
    /**
     * Providers that were granted consent, unique by name. readSensors captures from each, the
     * observer calls onFinish on each, and getPretty lists their names as permissions_received.
     */
    private var sensorProviders: MutableList<Provider> = mutableListOf()

    /**
     * Each flag starts false and is set true by its callback. Only flags that were added to
     * listLiveData take part in the upload gate.
     */
    private val accelerometerLiveData = MutableLiveData(false)
    private val gyroscopeLiveData = MutableLiveData(false)
    private val magnetometerLiveData = MutableLiveData(false)
    private val locationLiveData = MutableLiveData(false)
    private val deviceInfoLiveData = MutableLiveData(false)
    private val gravityLiveData = MutableLiveData(false)
    private val rotationLiveData = MutableLiveData(false)
    private val pedometerLiveData = MutableLiveData(false)
    private val proximityLiveData = MutableLiveData(false)
    private val advertisingIdLiveData = MutableLiveData(false)
    private val localeInfoLiveData = MutableLiveData(false)
    private val bluetoothLiveData = MutableLiveData(false)
    private val accessibilityLiveData = MutableLiveData(false)
    private val networkLiveData = MutableLiveData(false)
    private val exifLiveData = MutableLiveData(false)

    /**
     * Replaced with a new UploadManager on every upload.
     */
    private var dataUploader: UploadManager? = null
    /**
     * Null means no consent value was supplied, and then sendData does not read sensors. The value
     * is also passed into each upload model.
     */
    private var userConsent: Boolean? = null
    /**
     * Loaded from shared preferences in setTracker and can be replaced by setUUID. If still null,
     * it is filled from the first upload result that carries an id.
     */
    private var uuid: String? = null
    private var activity: HostActivity? = null

    /**
     * Recreated by readSensors at the start of every round. Callbacks write into it through
     * null-safe chains, so before the first sendData their writes are dropped while their flags
     * are still posted.
     */
    private var deviceRiskRequestModel: DeviceRiskRequestModel? = null

    /**
     * Set by sendData; uploadData subtracts it from the upload time to get durationOfCall.
     */
    private var beforeTime: Long = 0

    /**
     * Default values that setTracker overwrites only when it gets a non-null argument. The URL
     * here is therefore used only when setTracker receives deviceRiskUrl as an explicit null,
     * because that parameter has its own default.
     */
    private var key: String = "YOUR_SDK_KEY"
    private var deviceRiskUrl: String = "https://ingest.example/api/ingestion"

    private var callback: DataUploadCallback? = null
    /**
     * Sources requested in setTracker, including any whose consent was refused. Callbacks check
     * this list, not sensorProviders, before they write and raise their flag.
     */
    private var sensors: List<DeviceRiskDataSourcesEnum>? = null

    private var sharedPref: SharedPreferences? = null

    /**
     * Each provider field stays null unless its source was requested. A null field makes the
     * matching pass method and the matching getPretty step do nothing.
     */
    private var accelerometerSensorProvider: AccelerometerSensorProvider? = null
    private var magnetometerSensorProvider: MagnetometerSensorProvider? = null
    private var gravitySensorProvider: GravitySensorProvider? = null
    private var gyroscopeSensorProvider: GyroscopeSensorProvider? = null
    private var rotationSensorProvider: RotationSensorProvider? = null
    private var proximityProvider: ProximityProvider? = null

    private var locationSensorProvider: LocationSensorProvider? = null
    private var deviceInfoProvider: DeviceInfoProvider? = null
    private var localeInfoProvider: LocaleInfoProvider? = null
    private var networkProvider: NetworkProvider? = null

    private var accessibilityProvider: AccessibilityProvider? = null
    private var advertisingIdProvider: AdvertisingIdProvider? = null

    private var pedometerSensorProvider: PedometerSensorProvider? = null
    private var exifDataProvider: EXIFDataProvider? = null
    /**
     * Data sources a host can request. AmbientLight, DeviceTemperature and External have a key in
     * getKey but no branch in initializationSensors, so requesting them only adds their names to
     * permissions_requested.
     */
    enum class DeviceRiskDataSourcesEnum {
        Device, Accelerometer, Magnetometer, Gyroscope, Gravity, Rotation, Location, MotionProximity, AmbientLight, DeviceTemperature, Locale, Advertising, Pedometer, Network, External, Exif
    }

    /**
     * In this class only DeviceDataUploadError is raised, and only from uploadError.
     */
    enum class DalratixSDKErrorType {
        InternetConnection, DeviceDataUploadError, DeviceDataUploadFailed, Error
    }

    /**
     * Host listener set through setTracker. It receives the upload result, or the error string
     * relayed from UploadManager.
     */
    interface DataUploadCallback {
        fun dataUploadFinished(uploadResult: UploadResult)
        fun onError(errorType: DalratixSDKErrorType, message: String?)
    }

    /**
     * Copies the three axes into the existing accelerometer sub-model rather than replacing it,
     * then raises the accelerometer flag. A null model writes nulls into all three axes.
     */
    override fun onAccelerometerChanged(model: AccelerometerModel?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Accelerometer) == true) {
            deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueX = model?.valueX
            deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueY = model?.valueY
            deviceRiskRequestModel?.motionModel?.accelerometerModel?.valueZ = model?.valueZ

            accelerometerLiveData.postValue(true)
            logSDK(TAG, "CHANGED accelerometerLiveData")
        }
    }

    /**
     * Sets only the id from the advertising info, on whatever deviceInfoModel is present at the
     * time. onDeviceInfo replaces that object as a whole.
     */
    override fun onAdvertising(advertisingId: AdvertisingIdInfo?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Advertising) == true) {
            deviceRiskRequestModel?.deviceInfoModel?.deviceAdvertisingId = advertisingId?.id

            advertisingIdLiveData.postValue(true)
            logSDK(TAG, "CHANGED advertisingIdLiveData")
        }
    }

    /**
     * Replaces the whole device info model with the one the provider delivered.
     */
    override fun onDeviceInfo(info: DeviceInfoModel) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Device) == true) {
            deviceRiskRequestModel?.deviceInfoModel = info

            deviceInfoLiveData.postValue(true)
            logSDK(TAG, "CHANGED deviceInfoLiveData")
        }
    }

    /**
     * The Exif source fills the documentVerification field, and its flag is exifLiveData.
     */
    override fun onDocumentVerification(model: DocumentVerificationModel?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Exif) == true) {
            deviceRiskRequestModel?.documentVerification = model

            exifLiveData.postValue(true)
            logSDK(TAG, "CHANGED exifLiveData")
        }
    }

    /**
     * Same pattern as the accelerometer: the axes are copied into the existing gravity sub-model,
     * and a null model writes nulls.
     */
    override fun onGravityChanged(model: GravityModel?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Gravity) == true) {
            deviceRiskRequestModel?.motionModel?.gravityModel?.valueX = model?.valueX
            deviceRiskRequestModel?.motionModel?.gravityModel?.valueY = model?.valueY
            deviceRiskRequestModel?.motionModel?.gravityModel?.valueZ = model?.valueZ

            gravityLiveData.postValue(true)
            logSDK(TAG, "CHANGED gravityLiveData")
        }
    }

    /**
     * The axes are copied into the existing gyroscope sub-model before the flag is raised.
     */
    override fun onGyroscopeChanged(model: GyroscopeModel?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Gyroscope) == true) {
            deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueX = model?.valueX
            deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueY = model?.valueY
            deviceRiskRequestModel?.motionModel?.gyroscopeModel?.valueZ = model?.valueZ

            gyroscopeLiveData.postValue(true)
            logSDK(TAG, "CHANGED gyroscopeLiveData")
        }
    }

    /**
     * Unlike the other callbacks, this one logs an error when Locale was not requested, and its
     * flag stays false.
     */
    override fun onLocaleInfo(info: LocaleInfoModel) {
        Log.i(TAG, "onLocaleInfo called")
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Locale) == true) {
            deviceRiskRequestModel?.locale = info
            localeInfoLiveData.postValue(true)

            logSDK(TAG,"CHANGED localeInfoLiveData")
        } else {
            Log.e(TAG, "Locale is not in sensors")
        }
    }

    /**
     * Each value is stored as text by calling toString on a nullable, so a null location yields
     * the string "null" in every field. For example, a latitude of 52.52 becomes "52.52". The
     * accuracy reading goes into courseAccuracy.
     */
    override fun onLocationChanged(location: Location?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Location) == true) {
            deviceRiskRequestModel?.locationModel?.latitude = (location?.latitude).toString()
            deviceRiskRequestModel?.locationModel?.longitude = (location?.longitude).toString()
            deviceRiskRequestModel?.locationModel?.altitude = (location?.altitude).toString()
            deviceRiskRequestModel?.locationModel?.timestamp = (location?.time).toString()
            deviceRiskRequestModel?.locationModel?.speed = (location?.speed).toString()
            // speedAccuracyMetersPerSecond and verticalAccuracyMeters exist only from API 26 (O).
            // On older devices these two fields keep whatever the fresh model holds.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceRiskRequestModel?.locationModel?.speedAccuracy = (location?.speedAccuracyMetersPerSecond).toString()
            }
            deviceRiskRequestModel?.locationModel?.courseAccuracy = (location?.accuracy).toString()
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceRiskRequestModel?.locationModel?.verticalAccuracy = (location?.verticalAccuracyMeters).toString()
            }

            locationLiveData.postValue(true)
            logSDK(TAG, "CHANGED locationLiveData")
        }
    }

    /**
     * The axes are copied into the existing magnetometer sub-model, and a null model writes nulls.
     */
    override fun onMagnetometerChanged(model: MagnetometerModel?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Magnetometer) == true) {
            deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueX = model?.valueX
            deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueY = model?.valueY
            deviceRiskRequestModel?.motionModel?.magnetometerModel?.valueZ = model?.valueZ

            magnetometerLiveData.postValue(true)
            logSDK(TAG, "CHANGED magnetometerLiveData")
        }
    }

    /**
     * Replaces the network part of the request with the provider's model.
     */
    override fun onNetwork(network: NetworkModel) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Network) == true) {
            deviceRiskRequestModel?.network = network

            networkLiveData.postValue(true)
            logSDK(TAG, "CHANGED networkLiveData")
        }
    }

    /**
     * Stores the pedometer model as given, so null clears it while the flag is still raised.
     */
    override fun onPedometerChanged(model: PedometerModel?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Pedometer) == true) {
            deviceRiskRequestModel?.pedometerModel = model

            pedometerLiveData.postValue(true)
            logSDK(TAG, "CHANGED pedometerLiveData")
        }
    }

    /**
     * Lets the host push its own readings into the provider. Null input is dropped, and so is any
     * input when Pedometer was not requested, because the provider field is then null.
     */
    fun passPedometerData(model: PedometerModel?) {
        if (model != null) pedometerSensorProvider?.passPedometerData(model)
    }

    /**
     * Host-supplied location goes to the location provider. It is ignored when the model is null
     * or Location was not requested.
     */
    fun passLocationData(model: LocationModel?) {
        if (model != null) locationSensorProvider?.passLocationData(model)
    }

    /**
     * Forwards each non-null reading to its own motion provider. Each argument is handled on its
     * own, so a caller may pass only some readings and leave the rest null.
     */
    fun passMotionData(
            accelerometerModel: AccelerometerModel?,
            magnetometerModel: MagnetometerModel?,
            gravityModel: GravityModel?,
            gyroscopeModel: GyroscopeModel?,
            rotationModel: RotationModel?,
            proximityState: String?
    ) {
        if (accelerometerModel != null) accelerometerSensorProvider?.passAccelerometerData(accelerometerModel)
        if (magnetometerModel != null) magnetometerSensorProvider?.passMagnetometerData(magnetometerModel)
        if (gravityModel != null) gravitySensorProvider?.passGravityData(gravityModel)
        if (gyroscopeModel != null) gyroscopeSensorProvider?.passGyroscopeData(gyroscopeModel)
        if (rotationModel != null) rotationSensorProvider?.passRotationData(rotationModel)
        if (proximityState != null) proximityProvider?.passProximityData(proximityState)
    }

    /**
     * Extracts EXIF metadata from the image bytes and name, then forwards the resulting model to
     * the EXIF provider. Parsing failures reach the caller as the declared exceptions, and nothing
     * is forwarded in that case. When Exif was not requested, extraction still runs but the result
     * is discarded.
     */
    @Throws(ImageProcessingException::class, IOException::class)
    fun passDocumentVerificationData(image: ByteArray, name: String) {
        exifDataProvider?.passDocumentVerificationData(extractExifData(image, name))
    }
    /**
     * Starts one capture round. The start time is recorded before the consent check, and sensors
     * are read only when a non-null userConsent was supplied to setTracker.
     */
    fun sendData() {
        beforeTime = System.currentTimeMillis()
        if (userConsent == null)
        else
            readSensors(activity)
    }

    /**
     * Adds the provider only if no kept provider has the same name, and reports whether it was
     * added. For example, a second provider with a name already in the list returns false, so its
     * flag is never registered.
     */
    private fun addSensorProvider(provider: Provider): Boolean {
        val flag = sensorProviders.find {
            (it.name == provider.name)
        } == null
        if (flag) sensorProviders.add(provider)

        return flag
    }


    /**
     * @param trackers dataSources to track
     * @param deviceRiskUrl optional
     */
    fun setTracker(
            key: String? = null,
            deviceRiskUrl: String? = "https://ingest.example/v3/ingest",
            trackers: List<DeviceRiskDataSourcesEnum>,
            userConsent: Boolean?,
            activity: HostActivity,
            callback: DataUploadCallback
    ) {
        // A null key or URL keeps the current value. The activity must be stored before
        // initializationSensors runs, because the consent checks and the LiveData observer both
        // use it.
        if (key != null) this.key = key
        if (deviceRiskUrl != null) this.deviceRiskUrl = deviceRiskUrl

        this.activity = activity
        this.callback = callback

        this.userConsent = userConsent

        // Reads the uuid under the same string resource key that uploadFinished writes to, so an
        // id saved in an earlier session is reused. PRIVATE_MODE is 0, which matches
        // Context.MODE_PRIVATE.
        sharedPref = activity.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        this.uuid = sharedPref?.getString(activity.getString(R.string.uuidKey), null)

        initializationSensors(trackers)
    }

    /**
     * Sets the id sent with the next upload. A non-null value also stops uploadFinished from
     * replacing it with the server's id.
     */
    fun setUUID(uuid: String?) {
        this.uuid = uuid
    }

    /**
     * A new request model per round keeps values from the previous round out of this one. Each
     * provider receives this manager as its callback target.
     */
    private fun readSensors(activity: HostActivity?) {
        deviceRiskRequestModel = DeviceRiskRequestModel()

        sensorProviders.forEach {
            it.captureData(activity, this)
        }
    }

    private fun uploadData() {
        Log.i(TAG, "uploadData called")
        // durationOfCall covers the time from sendData to this point. For example, a start at 1000
        // ms and an upload at 3500 ms gives 2500.
        val endTime = System.currentTimeMillis()
        deviceRiskRequestModel?.durationOfCall = endTime - beforeTime

        val prettyPrinted = generatePrettyPrinted(deviceRiskRequestModel)
        // Bundles the flattened map with the uuid, the consent value and isReact.
        val uploadModel = UploadManager.UploadModel(1, prettyPrinted,uuid, userConsent, isReact)

        dataUploader = UploadManager()
        // The uploader gets this manager as its IUpload target, so its outcome returns through
        // uploadFinished or uploadError.
        dataUploader!!.initUploader(this, key, deviceRiskUrl, uploadModel)

        // Resetting the flags turns the merged value false, so the next upload waits until every
        // source reports again.
        listLiveData?.forEach {
            it.postValue(false)
        }
    }

    /**
     * Every branch follows one pattern. It builds the provider with its getKey string, asks for
     * its consent status against the stored activity, and registers the provider and its flag only
     * when the status is Granted and the name is new. The provider field is assigned before the
     * check, so a refused provider can still be reached by the pass methods and by
     * generatePrettyPrinted.
     */
    private fun initializationSensors(sensors: List<DeviceRiskDataSourcesEnum>) {
        this.sensors = sensors

        sensors.forEach { dataSource ->
            Log.i(TAG, "initializationSensors - track: $dataSource")
            when (dataSource) {
                DeviceRiskDataSourcesEnum.Accelerometer -> {
                    accelerometerSensorProvider = AccelerometerSensorProvider(getKey(DeviceRiskDataSourcesEnum.Accelerometer))
                    if (accelerometerSensorProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(accelerometerSensorProvider!!)) {
                        logSDK(TAG, "add Accelerometer")
                        listLiveData?.add(accelerometerLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Magnetometer -> {
                    magnetometerSensorProvider = MagnetometerSensorProvider(getKey(DeviceRiskDataSourcesEnum.Magnetometer))
                    if (magnetometerSensorProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(magnetometerSensorProvider!!)) {
                        // Runs after the name check has already added the provider, so its result
                        // is discarded.
                        addSensorProvider(magnetometerSensorProvider!!)
                        logSDK(TAG, "add Magnetometer")
                        listLiveData?.add(magnetometerLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Gyroscope -> {
                    gyroscopeSensorProvider  = GyroscopeSensorProvider(getKey(DeviceRiskDataSourcesEnum.Gyroscope))
                    if (gyroscopeSensorProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(gyroscopeSensorProvider!!)) {
                        logSDK(TAG, "add Gyroscope")
                        listLiveData?.add(gyroscopeLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Gravity -> {
                    gravitySensorProvider = GravitySensorProvider(getKey(DeviceRiskDataSourcesEnum.Gravity))
                    if (gravitySensorProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(gravitySensorProvider!!)) {
                        logSDK(TAG, "add Gravity")
                        listLiveData?.add(gravityLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Rotation -> {
                    rotationSensorProvider = RotationSensorProvider(getKey(DeviceRiskDataSourcesEnum.Rotation))
                    if (rotationSensorProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(rotationSensorProvider!!)) {
                        logSDK(TAG, "add Rotation")
                        listLiveData?.add(rotationLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.MotionProximity -> {
                    proximityProvider = ProximityProvider(getKey(DeviceRiskDataSourcesEnum.MotionProximity))
                    if (proximityProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(proximityProvider!!)) {
                        logSDK(TAG, "add MotionProximity")
                        listLiveData?.add(proximityLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Location -> {
                    locationSensorProvider = LocationSensorProvider(getKey(DeviceRiskDataSourcesEnum.Location))
                    if (locationSensorProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(locationSensorProvider!!)) {
                        logSDK(TAG, "add Location")
                        listLiveData?.add(locationLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Device -> {
                    deviceInfoProvider = DeviceInfoProvider(getKey(DeviceRiskDataSourcesEnum.Device))
                    if (deviceInfoProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(deviceInfoProvider!!)) {
                        logSDK(TAG, "add Device")
                        listLiveData?.add(deviceInfoLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Pedometer -> {
                    pedometerSensorProvider = PedometerSensorProvider(getKey(DeviceRiskDataSourcesEnum.Pedometer))
                    if (pedometerSensorProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(pedometerSensorProvider!!)) {
                        logSDK(TAG, "add Pedometer")
                        listLiveData?.add(pedometerLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Advertising -> {
                    // This is the only provider that also receives the activity in its
                    // constructor.
                    advertisingIdProvider = AdvertisingIdProvider(activity, getKey(DeviceRiskDataSourcesEnum.Advertising))
                    if (advertisingIdProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(advertisingIdProvider!!)) {
                        logSDK(TAG, "add Advertising")
                        listLiveData?.add(advertisingIdLiveData)
                    }
                }
                // Behaves like the other branches, but logs the consent outcome and the name-check
                // outcome separately.
                DeviceRiskDataSourcesEnum.Locale -> {
                    Log.i(TAG, "Locale hit in when condition")
                    localeInfoProvider = LocaleInfoProvider(getKey(DeviceRiskDataSourcesEnum.Locale))
                    if (localeInfoProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted) {
                        val isAdded = addSensorProvider(localeInfoProvider!!)
                        if (isAdded) {
                        Log.i(TAG, "addSensorProvider succeeded in localeInfoProvider")
                            logSDK(TAG, "add Locale")
                            listLiveData?.add(localeInfoLiveData)
                        } else {
                            Log.e(TAG, "addSensorProvider failed for localeInfoProvider")
                        }
                    } else {
                        Log.e(TAG, "not granted for localeInfoProvider")
                    }
                }
                DeviceRiskDataSourcesEnum.Network -> {
                    networkProvider = NetworkProvider(getKey(DeviceRiskDataSourcesEnum.Network))
                    if (networkProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(networkProvider!!)) {
                        logSDK(TAG, "add Network")
                        listLiveData?.add(networkLiveData)
                    }
                }
                DeviceRiskDataSourcesEnum.Exif -> {
                    exifDataProvider = EXIFDataProvider(getKey(DeviceRiskDataSourcesEnum.Exif))
                    if (exifDataProvider!!.userConsentProvided(activity) == Provider.DeviceRiskUserConsentStatus.Granted && addSensorProvider(exifDataProvider!!)) {
                        logSDK(TAG, "add Exif")
                        listLiveData?.add(exifLiveData)
                    }
                }
                else -> {}
            }
        }

        // Upload once every registered live data has reported true
        activity?.let {
            // The observer is bound to the activity's lifecycle; with no activity nothing is
            // observed and no upload happens. When every flag is true, each provider's onFinish
            // runs before uploadData builds the payload.
            listLiveData?.let { liveDatas -> mergeBooleanWithAnd(liveDatas) }?.observe(it) { value ->
                if (value == true) {
                    Log.i(TAG, "all live data true")
                    sensorProviders.forEach {
                        it.onFinish()
                    }
                    logSDK(TAG, "all data collected")
                    uploadData()
                }
            }
        }
    }

    /**
     * Keeps the server's id only when none is held yet. It commits the id synchronously under the
     * key that setTracker reads, and only then calls the host callback.
     */
    override fun uploadFinished(uploadResult: UploadResult) {
        if (uuid == null && uploadResult.uuid != null) {
            uuid = uploadResult.uuid
            sharedPref?.edit()?.putString(activity?.applicationContext?.getString(R.string.uuidKey), uuid)?.commit()
        }

        callback?.dataUploadFinished(uploadResult)
        logSDK(TAG, "uploadFinished $uploadResult")
    }

    /**
     * Passes the uploader's message on to the host as DeviceDataUploadError.
     */
    override fun uploadError(error: String?) {
        callback?.onError(DalratixSDKErrorType.DeviceDataUploadError, error)
        logSDK(TAG, "uploadError $error")
    }

    /**
     * Each provider's getPretty receives the current map and returns the map to keep, which
     * replaces params. Motion providers contribute only when their sub-model exists in the request
     * model. Because providers are called in sequence, a later provider can overwrite a key
     * written by an earlier one.
     */
    private fun generatePrettyPrinted(deviceRiskRequestModel: DeviceRiskRequestModel?): MutableMap<String, String> {
        var params: MutableMap<String, String> = mutableMapOf()


        deviceRiskRequestModel?.motionModel?.apply {
            accelerometerModel?.let {
                accelerometerSensorProvider?.getPretty(params)?.let { params = it }
            }
            magnetometerModel?.let {
                magnetometerSensorProvider?.getPretty(params)?.let { params = it }
            }
            gyroscopeModel?.let {
                gyroscopeSensorProvider?.getPretty(params)?.let { params = it }
            }
            gravityModel?.let {
                gravitySensorProvider?.getPretty(params)?.let { params = it }
            }
            rotationModel?.let {
                rotationSensorProvider?.getPretty(params)?.let { params = it }
            }
            proximityState?.let {
                proximityProvider?.getPretty(params)?.let { params = it }
            }

            // The permission lists are added inside the motionModel block, so they are absent when
            // the request model has no motionModel.
            params = this@DeviceRiskManager.getPretty(params)
        }



        // Non-motion providers are asked whenever their field is set, even when their consent was
        // refused or their callback never fired.
        deviceInfoProvider?.getPretty(params)?.let { params = it }

        locationSensorProvider?.getPretty(params)?.let { params = it }

        accessibilityProvider?.getPretty(params)?.let { params = it }

        advertisingIdProvider?.getPretty(params)?.let { params = it }

        Log.i(TAG, "Calling getPretty on localeInfoProvider")
        localeInfoProvider?.getPretty(params)?.let { params = it }

        networkProvider?.getPretty(params)?.let { params = it }

        pedometerSensorProvider?.getPretty(params)?.let { params = it }
        exifDataProvider?.getPretty(params)?.let { params = it }

        // Written last, so it replaces any durationOfCall a provider may have set. A null request
        // model yields "null".
        params["durationOfCall"] = deviceRiskRequestModel?.durationOfCall.toString()

        return params
    }

    /**
     * Joins the requested source names, then the kept provider names, with commas and lowercases
     * both using the default locale. For example, sources [Device, Locale] give "device,locale".
     */
    fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {

        var permissionsRequested = ""
        sensors?.forEach {
            if (permissionsRequested.isNotEmpty()) permissionsRequested += ","
            permissionsRequested += it.name
        }

        var permissionsReceived = ""
        sensorProviders.forEach {
            if (permissionsReceived.isNotEmpty()) permissionsReceived += ","
            permissionsReceived += it.name
        }

        resultJson["permissions_requested"] = permissionsRequested.lowercase(java.util.Locale.getDefault())
        resultJson["permissions_received"] = permissionsReceived.lowercase(java.util.Locale.getDefault())

        return resultJson
    }

    /**
     * Supplies the key each provider is constructed with. The when is exhaustive, so adding an
     * enum constant requires a mapping here. Advertising is the only mixed-case key.
     */
    fun getKey(value: DeviceRiskDataSourcesEnum): String {
        return when (value) {
            DeviceRiskDataSourcesEnum.Device -> "device"
            DeviceRiskDataSourcesEnum.Accelerometer -> "accelerometer"
            DeviceRiskDataSourcesEnum.Magnetometer -> "magnetometer"
            DeviceRiskDataSourcesEnum.Gyroscope -> "gyroscope"
            DeviceRiskDataSourcesEnum.Gravity -> "gravity"
            DeviceRiskDataSourcesEnum.Rotation -> "rotation"
            DeviceRiskDataSourcesEnum.Location -> "location"
            DeviceRiskDataSourcesEnum.MotionProximity -> "motion_proximity"
            DeviceRiskDataSourcesEnum.AmbientLight -> "ambient_light"
            DeviceRiskDataSourcesEnum.DeviceTemperature -> "device_temperature"
            DeviceRiskDataSourcesEnum.Locale -> "locale"
            DeviceRiskDataSourcesEnum.Advertising -> "advertisingID"
            DeviceRiskDataSourcesEnum.Pedometer -> "pedometer"
            DeviceRiskDataSourcesEnum.Network -> "network"
            DeviceRiskDataSourcesEnum.External -> "external"
            DeviceRiskDataSourcesEnum.Exif -> "exif"
        }
    }

    companion object {
        const val TAG = "DeviceRiskManager"
        const val PRIVATE_MODE = 0
        /**
         * Name of the preferences file that holds the stored uuid.
         */
        const val PREF_NAME = "user_preferences.xml"

    }

    /**
     * The proximity state is kept as the provider's string and stored on the motion model.
     */
    override fun onProximityChanged(proximityState: String?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.MotionProximity) == true) {
            deviceRiskRequestModel?.motionModel?.proximityState = proximityState

            proximityLiveData.postValue(true)
            logSDK(TAG, "CHANGED proximityLiveData")
        }
    }

    /**
     * The axes are copied into the existing rotation sub-model before the rotation flag is raised.
     */
    override fun onRotationChanged(model: RotationModel?) {
        if (sensors?.contains(DeviceRiskDataSourcesEnum.Rotation) == true) {
            deviceRiskRequestModel?.motionModel?.rotationModel?.valueX = model?.valueX
            deviceRiskRequestModel?.motionModel?.rotationModel?.valueY = model?.valueY
            deviceRiskRequestModel?.motionModel?.rotationModel?.valueZ = model?.valueZ

            rotationLiveData.postValue(true)
            logSDK(TAG, "CHANGED rotationLiveData")
        }
    }

    /**
     * These location listener hooks are left empty and do not touch the model or the flags.
     */
    override fun onStatusChanged(provider: String?, i: Int, bundle: Bundle?) {}
    override fun onProviderEnabled(provider: String?) {}
    override fun onProviderDisabled(provider: String?) {}
}
