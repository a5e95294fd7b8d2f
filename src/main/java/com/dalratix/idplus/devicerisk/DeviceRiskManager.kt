/*
 * Sets up a device-data collector once, at construction, to gather device, locale, network and
 * EXIF data. On sendData it uploads that data, but only after the public key passes verification.
 * The manager is also the collector's callback, so upload results and errors come back to it. The
 * first uuid an upload returns is stored in SDKAppDataPublic for the rest of the app.
 */
package com.dalratix.idplus.devicerisk

import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.devicerisk.androidsdk.logSDK
import com.dalratix.idplus.devicerisk.androidsdk.model.UploadResult
import com.dalratix.idplus.devicerisk.androidsdk.verifyDalratixPublicKey
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.DataUploadCallback
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.DalratixSDKErrorType
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.DeviceRiskDataSourcesEnum
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager as DeviceDataCollector
import androidx.appcompat.app.AppCompatActivity as HostActivity

class DeviceRiskManager(
    val activity: HostActivity,
    val publicKey: String?,
    val deviceRiskUrl: String?
) : DataUploadCallback {

    /** Gathers the device's data (and the scanned document's EXIF) and uploads it for the risk check. */
    private val collector = DeviceDataCollector().apply {
        // The label in this@DeviceRiskManager is required because a plain this inside apply would
        // be the collector, not the callback.
        setTracker(
            publicKey,
            deviceRiskUrl,
            listOf(DeviceRiskDataSourcesEnum.Device, DeviceRiskDataSourcesEnum.Locale, DeviceRiskDataSourcesEnum.Network, DeviceRiskDataSourcesEnum.Exif),
            SDKAppDataPublic.userContent,
            activity,
            this@DeviceRiskManager
        )
    }

    fun passDocumentVerificationData(image: ByteArray, name: String) {
        collector.passDocumentVerificationData(image, name)
    }

    fun sendData() {
        // The device data is sent only under the SDK's licence key.
        val keyError = verifyDalratixPublicKey(publicKey)
        // A null result means the key passed. Any string is the error text, which is logged and
        // reported instead of uploading.
        if (keyError != null) {
            logSDK(DeviceDataCollector.TAG, keyError)
            onError(DalratixSDKErrorType.Error, keyError)
        } else {
            collector.sendData()
        }
    }

    override fun dataUploadFinished(uploadResult: UploadResult) {
        // Only the first non-null uuid is kept, and later uploads never overwrite it while it is
        // set.
        if (SDKAppDataPublic.deviceRiskUuid == null) {
            val uuid = uploadResult.uuid
            if (uuid != null)
                SDKAppDataPublic.deviceRiskUuid = uuid
        }
    }

    override fun onError(errorType: DalratixSDKErrorType, message: String?) {
    }

    companion object {
        const val PREF_NAME = "user_preferences.xml"
        const val PRIVATE_MODE = 0
    }
}
