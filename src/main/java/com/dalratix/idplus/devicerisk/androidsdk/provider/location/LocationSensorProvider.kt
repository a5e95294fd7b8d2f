/*
 * Obtains the device location and reports it through a LocationCallbackGeneric.
 * userConsentProvided must run first: it fetches the LocationManager and reports Denied when
 * neither fine nor coarse permission is held. captureData then either reports data set earlier by
 * passLocationData, or, when GPS is enabled and allowed, registers for GPS updates, asks the fused
 * client for the last known location and starts a five-second timer that unregisters and reports
 * the held location. The listener methods forward events to the callback, and getPretty writes the
 * held location into the result map.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.dalratix.idplus.devicerisk.androidsdk.Interfaces.CallbackGeneric
import com.dalratix.idplus.devicerisk.androidsdk.Interfaces.LocationCallbackGeneric
import com.dalratix.idplus.devicerisk.androidsdk.getDate
import com.dalratix.idplus.devicerisk.androidsdk.model.LocationModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider.DeviceRiskUserConsentStatus
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import androidx.appcompat.app.AppCompatActivity as HostActivity
import java.util.concurrent.Executor

/**
 * Constructor for initializing LocationSensorProvider
 * @param name String
 */
class LocationSensorProvider constructor(name: String) : Provider(name), LocationListener {

    /**
     * Set only by userConsentProvided; while it is null both provider checks in captureData read
     * as false and nothing is requested.
     */
    private var locationManager: LocationManager? = null
    /**
     * Assigned only by the fused last-location result; getPretty and passLocationData both work on
     * this object and do nothing while it is null.
     */
    private var location: Location? = null

    /**
     * Hands over the held location, which may be null; does nothing once the callback has been
     * cleared.
     */
    private fun sendData() {
        (callback as LocationCallbackGeneric?)?.onLocationChanged(location)
    }

    override fun captureData(activity: HostActivity?, callbackGeneric: CallbackGeneric) {
        callback = callbackGeneric as LocationCallbackGeneric
        // After passLocationData has run, the stored location is reported at once and no request
        // or timer is started.
        if (dataProvided) {
            sendData()
        } else {
            try {

                // Check current location provider is enabling or disable
                checkGPS = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

                // Check network location provider is enabling or disable
                checkNetwork = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

                // If only the network provider is enabled, canGetLocation becomes true but no
                // request is made, and the timer below reports the held location.
                if (checkGPS || checkNetwork) {
                    this.canGetLocation = true
                    // If GPS enabled, get latitude/longitude using GPS Services
                    if (checkGPS) {
                        // With neither permission granted the method returns here, so no updates,
                        // no fused request and no timer are started and the callback is not
                        // invoked.
                        if (activity?.let {
                                ContextCompat.checkSelfPermission(
                                    it,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            } != PackageManager.PERMISSION_GRANTED
                            && activity?.let {
                                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION)
                            } != PackageManager.PERMISSION_GRANTED
                        ) {
                            return
                        }
                        // Updates arrive no more than once a minute (60,000 ms) or after 10 metres
                        // of movement, and go to onLocationChanged below.
                        locationManager?.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            this
                        )

                        // The !! holds because a null activity fails both permission checks above
                        // and returns early.
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
                        val lastLocationTask = fusedLocationClient?.lastLocation
                        if (lastLocationTask != null) {
                            // Got last known location. In some rare situations this can be null.
                            val listener = OnSuccessListener<Location> { loc ->

                                location = loc
                                (callback as LocationCallbackGeneric?)?.onLocationChanged(location)
                                // Clearing the callback after the first fused result means the
                                // timer's later sendData call delivers nothing.
                                callback = null
                            }
                            // The executor runs the listener directly on whichever thread
                            // completes the task.
                            lastLocationTask.addOnSuccessListener(
                                Executor { it.run() },
                                listener
                            )
                        }
                    }

                }
            } catch (e: Exception) {
                // On any failure the held location is reported at once; the timer below still
                // starts, so the callback can be invoked a second time when it finishes.
                e.printStackTrace()
                sendData()
            }
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Stops the GPS updates registered above, then reports the held location once
                    // and clears the callback so later events are not delivered.
                    locationManager?.removeUpdates(this@LocationSensorProvider)
                    sendData()
                    callback = null
                }
            }.start()
        }
    }

    enum class DeviceLocationEnum {
        Location,
        Latitude,
        Longitude,
        Altitude,
        Bearing,
        Floor,
        Timestamp,
        Speed,
        Course,
        SpeedAccuracy,
        CourseAccuracy,
        BearingAccuracy,
        HorizontalAccuracy,
        VerticalAccuracy
    }

    fun getKey(value: DeviceLocationEnum): String {
        return when (value) {
            DeviceLocationEnum.Location -> "location"
            DeviceLocationEnum.Latitude -> "location_latitude"
            DeviceLocationEnum.Longitude -> "location_longitude"
            DeviceLocationEnum.Altitude -> "location_altitude"
            DeviceLocationEnum.Bearing -> "location_bearing"
            DeviceLocationEnum.Floor -> "location_floor"
            DeviceLocationEnum.Timestamp -> "location_timestamp"
            DeviceLocationEnum.Speed -> "location_speed"
            DeviceLocationEnum.Course -> "location_course"
            DeviceLocationEnum.SpeedAccuracy -> "location_speedAccuracy"
            DeviceLocationEnum.CourseAccuracy -> "location_courseAccuracy"
            DeviceLocationEnum.BearingAccuracy -> "location_bearingAccuracy"
            DeviceLocationEnum.HorizontalAccuracy -> "location_horizontalAccuracy"
            DeviceLocationEnum.VerticalAccuracy -> "location_verticalAccuracy"
        }
    }

    /**
     * Writes latitude, longitude, altitude, bearing, timestamp and speed, plus three accuracy
     * values on API 26 and up; the Location, Floor, Course, CourseAccuracy and HorizontalAccuracy
     * keys are never written here. Nothing is added while no location is held.
     */
    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        location?.let { loc ->
            resultJson[getKey(DeviceLocationEnum.Latitude)] = loc.latitude.toString()
            resultJson[getKey(DeviceLocationEnum.Longitude)] = loc.longitude.toString()
            resultJson[getKey(DeviceLocationEnum.Altitude)] = loc.altitude.toString()
            resultJson[getKey(DeviceLocationEnum.Bearing)] = loc.bearing.toString()
            resultJson[getKey(DeviceLocationEnum.Timestamp)] = getDate(loc.time)
            resultJson[getKey(DeviceLocationEnum.Speed)] = loc.speed.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[getKey(DeviceLocationEnum.SpeedAccuracy)] = loc.speedAccuracyMetersPerSecond.toString()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[getKey(DeviceLocationEnum.BearingAccuracy)] = loc.bearingAccuracyDegrees.toString()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultJson[getKey(DeviceLocationEnum.VerticalAccuracy)] = loc.verticalAccuracyMeters.toString()
            }
        }
        return resultJson
    }

    private var fusedLocationClient: FusedLocationProviderClient? = null
    var canGetLocation = false

    // Flag for GPS status
    var checkGPS = false

    // Flag for network status
    var checkNetwork = false

    private val MIN_DISTANCE_CHANGE_FOR_UPDATES: Float = 10f
    // The minimum time between updates in milliseconds
    private val MIN_TIME_BW_UPDATES = (1000 * 60 * 1 // 1 minute
            ).toLong()

    /**
     * The parameter shadows the field, so updates are forwarded to the callback but not stored;
     * getPretty sees only the fused or passed location.
     */
    override fun onLocationChanged(location: Location) {
        (callback as LocationCallbackGeneric?)?.onLocationChanged(location)
    }

    override fun onProviderDisabled(provider: String) {
        (callback as LocationCallbackGeneric?)?.onProviderDisabled(provider)
    }

    override fun onProviderEnabled(provider: String) {
        (callback as LocationCallbackGeneric?)?.onProviderEnabled(provider)
    }

    override fun onStatusChanged(
        provider: String,
        status: Int,
        extras: Bundle?
    ) {
        (callback as LocationCallbackGeneric?)?.onStatusChanged(provider, status, extras)
    }

    /**
     * Updates the location with the data passed from the outside
     *
     * @param locationModel LocationModel
     */
    fun passLocationData(locationModel: LocationModel) {
        // Makes the next captureData report at once; each non-null model value below is parsed and
        // copied onto the held Location, and nothing is stored while no Location is held.
        dataProvided = true
        locationModel.latitude?.toDouble()?.let { location?.latitude = it }
        locationModel.longitude?.toDouble()?.let { location?.longitude = it }
        locationModel.altitude?.toDouble()?.let { location?.altitude = it }
        locationModel.bearing?.toFloat()?.let { location?.bearing = it }
        locationModel.floor?.toFloat()
        locationModel.timestamp?.toLong()?.let { location?.time = it }
        locationModel.speed?.toFloat()?.let { location?.speed = it }
        locationModel.course?.toFloat()

        // These accuracy setters exist only from API 26, so on older devices the values are
        // dropped.
        locationModel.speedAccuracy?.toFloat()?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                location?.speedAccuracyMetersPerSecond = it
            }
        }
        locationModel.courseAccuracy?.toFloat()
        locationModel.horizontalAccuracy?.toFloat()

        locationModel.bearingAccuracyDegrees?.toFloat()?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                location?.bearingAccuracyDegrees = it
            }
        }

        locationModel.verticalAccuracy?.toFloat()?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                location?.verticalAccuracyMeters = it
            }
        }
    }

    override fun requestPermissions() {
    }

    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        // Throws TypeCastException when there is no activity, before any permission check.
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: throw TypeCastException("null cannot be cast to non-null type android.location.LocationManager")
        // Denied only when both fine and coarse permission are missing; either one alone gives
        // Granted. activity!! holds because the line above throws for a null activity.
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return DeviceRiskUserConsentStatus.Denied
        }
        return DeviceRiskUserConsentStatus.Granted
    }
}
