package com.dalratix.idplus.devicerisk

import androidx.appcompat.app.AppCompatActivity as HostActivity

class DeviceInterface(val activity: HostActivity, val publicKey: String?, val deviceRiskUrl: String?) {
    init {
        // The manager is created and then dropped; no reference to it is kept here.
        DeviceRiskManager(activity, publicKey, deviceRiskUrl)
    }
    fun sendData() {
    }

    fun passDocumentVerificationData(image: ByteArray, name: String) {}

}
