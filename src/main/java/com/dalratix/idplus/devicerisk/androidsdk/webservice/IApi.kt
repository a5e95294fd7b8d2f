/*
 * Declares one call: a JSON POST to api/ingestion with the key as query parameter pk and the
 * upload model, which may be null, as the body.
 */
package com.dalratix.idplus.devicerisk.androidsdk.webservice

import com.dalratix.idplus.devicerisk.androidsdk.upload.UploadManager
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface IApi {

    @Headers("Content-Type: application/json")
    @POST("api/ingestion")
    fun uploadDeviceInfo(
        @Query("pk") authKey: String,
        @Body uploadModel: UploadManager.UploadModel?
    ): Call<ResponseBody>
}
