package com.dalratix.idplus.devicerisk

import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.devicerisk.androidsdk.model.UploadResult
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.DataUploadCallback
import com.dalratix.idplus.devicerisk.androidsdk.sensors.DeviceRiskManager.DalratixSDKErrorType
import androidx.appcompat.app.AppCompatActivity as HostActivity

class DeviceRiskManager(
    val activity: HostActivity,
    val publicKey: String?,
    val deviceRiskUrl: String?
) : DataUploadCallback {

    fun passDocumentVerificationData(image: ByteArray, name: String) {
    }

    fun sendData() {
    }

    override fun dataUploadFinished(uploadResult: UploadResult) {
        // The first uuid stored wins and later uploads never overwrite it. A null uuid leaves the
        // field unset, so a later upload can still fill it.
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
