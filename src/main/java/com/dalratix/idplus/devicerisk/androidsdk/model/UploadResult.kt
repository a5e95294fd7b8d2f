package com.dalratix.idplus.devicerisk.androidsdk.model

import org.json.JSONObject
import java.io.Serializable

/**
 * The device-data upload's answer: the raw response body, and the device uuid the server gave in
 * it (null when the body holds none).
 */
class UploadResult(val response: String? = null) : Serializable {
    val uuid: String? = response?.let {
        try {
            JSONObject(it).optString("uuid").takeIf { id -> id.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String = "{ uuid = $uuid, response = $response }"
}
