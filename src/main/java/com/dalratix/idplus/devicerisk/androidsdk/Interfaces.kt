/*
 * Declares the callback contracts for reporting results: one for the upload outcome and key
 * errors, and one for each data source. The data sources are sensors, location, device, locale,
 * accessibility, network, advertising ID and document data. The outer class has no members of its
 * own and only groups these interfaces. Every per-source callback extends the empty
 * CallbackGeneric marker, so they can be passed and stored under one type;
 * InformationUploadCallback does not extend it.
 */
package com.dalratix.idplus.devicerisk.androidsdk

import ads.AdvertisingIdInfo
import android.location.Location
import android.os.Bundle
import com.dalratix.idplus.devicerisk.androidsdk.model.AccelerometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityModel
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfoModel
import com.dalratix.idplus.devicerisk.androidsdk.model.DocumentVerificationModel
import com.dalratix.idplus.devicerisk.androidsdk.model.GravityModel
import com.dalratix.idplus.devicerisk.androidsdk.model.GyroscopeModel
import com.dalratix.idplus.devicerisk.androidsdk.model.InformationResponse
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfoModel
import com.dalratix.idplus.devicerisk.androidsdk.model.MagnetometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.NetworkModel
import com.dalratix.idplus.devicerisk.androidsdk.model.PedometerModel
import com.dalratix.idplus.devicerisk.androidsdk.model.RotationModel
import com.dalratix.idplus.devicerisk.androidsdk.model.DalratixSdkError

class Interfaces {
    /**
     * Separates three outcomes: a finished upload carrying its InformationResponse, a rejected
     * public key, and any other upload failure. Both failures carry a DalratixSdkError.
     */
    interface InformationUploadCallback {
        fun informationUploadFinished(result: InformationResponse)
        fun onDalratixPublicKeyError(error: DalratixSdkError)
        fun informationUploadError(error: DalratixSdkError)
    }

    /**
     * Sensor models are nullable, so implementations must handle a null reading. Proximity reports
     * a text value instead of a model.
     */
    interface SensorChangedCallbackGeneric : CallbackGeneric {
        fun onAccelerometerChanged(model: AccelerometerModel?)
        fun onRotationChanged(model: RotationModel?)
        fun onMagnetometerChanged(model: MagnetometerModel?)
        fun onGyroscopeChanged(model: GyroscopeModel?)
        fun onProximityChanged(type: String?)
        fun onPedometerChanged(model: PedometerModel?)
        fun onGravityChanged(model: GravityModel?)
    }

    interface LocationCallbackGeneric : CallbackGeneric {
        /**
         * These four methods mirror the platform LocationListener signatures, with every reference
         * parameter nullable.
         */
        fun onLocationChanged(location: Location?)
        fun onProviderDisabled(provider: String?)
        fun onProviderEnabled(provider: String?)
        fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
    }

    interface DeviceInfoCallbackGeneric : CallbackGeneric {
        fun onDeviceInfo(model: DeviceInfoModel)
    }


    interface LocaleInfoCallbackGeneric : CallbackGeneric {
        fun onLocaleInfo(model: LocaleInfoModel)
    }

    interface AccessibilityCallbackGeneric : CallbackGeneric {
        fun onAccessibility(model: AccessibilityModel)
    }

    interface NetworkCallbackGeneric : CallbackGeneric {
        fun onNetwork(model: NetworkModel)
    }

    interface AdvertisingCallbackGeneric : CallbackGeneric {
        fun onAdvertising(info: AdvertisingIdInfo?)
    }

    interface DocumentVerificationCallbackGeneric : CallbackGeneric {
        fun onDocumentVerification(model: DocumentVerificationModel?)
    }

    /**
     * A marker with no methods, serving as the common supertype of all the per-source callbacks
     * above.
     */
    interface CallbackGeneric
}
