/*
 * Thin entry point that builds a DeviceRiskManager from the host activity, key and upload URL when
 * constructed, then passes sending and the document image to it unchanged.
 */
package com.dalratix.idplus.devicerisk

import androidx.appcompat.app.AppCompatActivity as HostActivity

class DeviceInterface(val activity: HostActivity, val publicKey: String?, val deviceRiskUrl: String?) {
    private val deviceRiskManager: DeviceRiskManager

    init {
        deviceRiskManager = DeviceRiskManager(activity, publicKey, deviceRiskUrl)
    }
    fun sendData() {
        deviceRiskManager.sendData()
    }

    fun passDocumentVerificationData(image: ByteArray, name: String) {
        deviceRiskManager.passDocumentVerificationData(image, name)
    }

}
