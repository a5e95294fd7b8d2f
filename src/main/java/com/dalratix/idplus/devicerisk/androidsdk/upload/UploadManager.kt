/*
 * Uploads collected device attributes to an endpoint and reports the outcome to an IUpload
 * listener. initUploader stores the API key and the listener, then calls uploadDeviceData.
 * uploadDeviceData builds a Retrofit service for the given URL, compresses the key with LZString
 * to Base64 and enqueues an asynchronous upload of the model. The response callback turns a body
 * into an UploadResult for uploadFinished and sends every other outcome to uploadError.
 */
package com.dalratix.idplus.devicerisk.androidsdk.upload

import com.dalratix.idplus.devicerisk.androidsdk.LZString
import com.dalratix.idplus.devicerisk.androidsdk.model.UploadResult
import com.dalratix.idplus.devicerisk.androidsdk.webservice.ApiClient
import com.dalratix.idplus.devicerisk.androidsdk.webservice.IApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.Serializable

import okhttp3.ResponseBody

class UploadManager {

    /**
     * Set by initUploader. While it is null, the safe calls in the response callback drop results.
     */
    private var emailAuthUpload: IUpload? = null
    /**
     * Serializable request body. uploadDeviceData may overwrite sessionId before sending, and
     * isReact is carried as a String.
     */
    data class UploadModel(var sdkVersion: Int? = 1, var attributes: Map<String, String>? = mutableMapOf<String, String>(),
                           var sessionId: String? = null, var isConsenting: Boolean? = false, var isReact: String = "false"): Serializable

    /**
     * Kept across calls, since initUploader ignores a null key and leaves the previous value.
     */
    private var clientApiKey: String? = null

    /**
     * Upload device info end point
     */

    private fun uploadDeviceData(sessionId: String? = null, model: UploadModel?, deviceUrl: String) {
        val retrofit = ApiClient().getRetrofitUploadData(deviceUrl)
        val retrofitService = retrofit?.create(IApi::class.java)

        //send  deviceData
        val clientApiCompress = LZString.compressToBase64(clientApiKey)

        // A given sessionId replaces the model's own. initUploader passes none, so the model's
        // existing sessionId is sent.
        if (sessionId !== null && model !== null) {
            model.sessionId = sessionId
        }

        // If Retrofit could not be built, call is null, so nothing is sent and the listener is not
        // notified.
        val call = retrofitService?.uploadDeviceInfo(clientApiCompress, model)

        call?.enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                emailAuthUpload?.uploadError(t.message)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                //success
                if (response.body() != null) {
                    val httpStatusSuccess = response.body()
                    // The raw response text becomes the UploadResult payload.
                    val responseCollectorData = httpStatusSuccess?.string()

                    val uploadResult = UploadResult(response = responseCollectorData)
                    emailAuthUpload?.uploadFinished(uploadResult)
                }//error
                else if (response.errorBody() != null) {
                    val httpStatusError = response.errorBody()
                    val responseCollectorError = httpStatusError?.string()

                    // A missing or empty error body falls back to the generic message.
                    if (responseCollectorError != null && responseCollectorError.isNotEmpty()) {
                        try {
                            emailAuthUpload?.uploadError(responseCollectorError)
                        } catch (ex: Exception) {
                            emailAuthUpload?.uploadError("Unkwon error")
                        }
                    } else {
                        emailAuthUpload?.uploadError("Unkwon error")
                    }

                } else {
                    emailAuthUpload?.uploadError("Unkwon error")
                }
            }

        })

    }

    /**
     * Method to init upload
     */
    fun initUploader(authUpload: IUpload, clientApiKey: String?, deviceUrl: String, model: UploadModel) {
        if (clientApiKey != null)
            this.clientApiKey = clientApiKey
        emailAuthUpload = authUpload

        // Runs with the default null sessionId.
        uploadDeviceData(model = model, deviceUrl = deviceUrl)
    }

    companion object {
        private const val TAG = "UploadManager"
    }
}
