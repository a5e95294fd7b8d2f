/*
 * Gathers EXIF key-value pairs passed in through passDocumentVerificationData into one model that
 * lasts for the provider's lifetime. captureData hands the model's document verification data to
 * the listener, and getPretty flattens the pairs into prefixed keys.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.exif

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceRiskRequestModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class EXIFDataProvider(
    name: String
) : Provider(name) {
    private val deviceRiskRequestModel = DeviceRiskRequestModel()

    private fun sendData() {
        (callback as Interfaces.DocumentVerificationCallbackGeneric?)?.onDocumentVerification(
            deviceRiskRequestModel.documentVerification
        )
    }

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        // After the listener is stored, both branches below pass it the same value, so whether
        // data was passed earlier does not change what is sent.
        callback = callbackGeneric as Interfaces.DocumentVerificationCallbackGeneric?
        if (dataProvided) sendData() else (callback as Interfaces.DocumentVerificationCallbackGeneric?)?.onDocumentVerification(
            deviceRiskRequestModel.documentVerification
        )
        callback = null
        countDownTimer?.cancel()
    }

    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        // Each pair becomes dalratix_exif_ plus its first value, and later pairs with the same
        // first value overwrite earlier ones.
        deviceRiskRequestModel.documentVerification?.exifData?.forEach { exifData ->
            resultJson[getKey(DocumentVerificationEnum.DalratixExif) + exifData.first] = exifData.second
        }
        return resultJson
    }

    override fun userConsentProvided(activity: HostActivity?): Provider.DeviceRiskUserConsentStatus =
        Provider.DeviceRiskUserConsentStatus.Granted

    override fun requestPermissions() {
    }

    enum class DocumentVerificationEnum {
        DalratixExif
    }

    fun getKey(value: DocumentVerificationEnum): String {
        return when (value) {
            DocumentVerificationEnum.DalratixExif -> "dalratix_exif_"
        }
    }

    fun passDocumentVerificationData(exifData: MutableList<Pair<String, String>>) {
        dataProvided = true
        // An empty list is replaced by the caller's list itself, so later additions also change
        // that list. A null documentVerification or exifData makes both checks fail, and nothing
        // is stored.
        if (deviceRiskRequestModel.documentVerification?.exifData?.isEmpty() == true) deviceRiskRequestModel.documentVerification?.exifData =
            exifData
        else {
            // Adds only pairs not already present, comparing both parts. For example, with [(A,1)]
            // stored, passing [(A,1),(A,2)] adds only (A,2), and getPretty then writes
            // dalratix_exif_A as 2.
            exifData.forEach { pair ->
                if (deviceRiskRequestModel.documentVerification?.exifData?.contains(pair) == false) deviceRiskRequestModel.documentVerification?.exifData?.add(
                    pair
                )
            }
        }
    }
}
