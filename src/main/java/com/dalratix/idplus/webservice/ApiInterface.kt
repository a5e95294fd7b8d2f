/*
 * Declares Retrofit endpoints for a JSON score request, multipart document uploads, a selfie
 * upload to an existing document, and a tracking GET. The aliased imports are Retrofit's own
 * annotations; for example, @o_2 is POST, @l_2 is Multipart and @q_2 is Part. Each method returns
 * an unexecuted Call, so nothing is sent until the caller executes or enqueues it. Paths are
 * relative and resolve against the base URL of whichever Retrofit instance creates the service.
 */
package com.dalratix.idplus.webservice

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import com.dalratix.idplus.model.FraudRequest
import com.dalratix.idplus.model.FraudResponse
import com.dalratix.idplus.model.SandboxResponse
import com.dalratix.idplus.model.UploadResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call

internal interface ApiInterface {

    @k("Content-Type: application/json")
    @o_2("api/3.0/EmailAuthScore")
    fun getFraudResponse(@a_2 fraudRequest: FraudRequest?, @i_2(authorization) auth: String?): Call<FraudResponse>

    /**
     * Sends the same request as getFraudResponse; only the type Gson parses the body into differs,
     * so the caller chooses the parse shape by choosing the method.
     */
    @k("Content-Type: application/json")
    @o_2("api/3.0/EmailAuthScore")
    fun getSandboxResponse(@a_2 fraudRequest: FraudRequest?, @i_2(authorization) auth: String?): Call<SandboxResponse>

    @l_2
    @o_2("api/3.0/documents")
    fun getLicenseUploadResponse(
        @i_2(authorization) authKey: String?,
        @i_2(agentHeader) userAgent: String?,
        @q_2("documentType") documentType: RequestBody?,
        @q_2 documentFront: MultipartBody.Part?,
        @q_2 documentBack: MultipartBody.Part?,
        @q_2 documentFrontFlash: MultipartBody.Part?,
        @q_2 documentBackFlash: MultipartBody.Part?
    ): Call<UploadResult>

    @l_2
    @o_2("api/3.0/documents")
    fun getLicenseUploadResponse(
        @i_2(authorization) authKey: String?,
        @i_2(agentHeader) userAgent: String?,
        @q_2("documentType") documentType: RequestBody?,
        @q_2 documentFront: MultipartBody.Part?,
        @q_2 documentFrontFlash: MultipartBody.Part?
    ): Call<UploadResult>

    @l_2
    @o_2("api/3.0/documents")
    fun getLicenseUploadResponse(
        @i_2(authorization) authKey: String?,
        @i_2(agentHeader) userAgent: String?,
        @q_2("documentType") documentType: RequestBody?,
        @q_2 documentFront: MultipartBody.Part?,
        @q_2 documentBack: MultipartBody.Part?,
        @q_2 selfPortrait: MultipartBody.Part?,
        @q_2 documentFrontFlash: MultipartBody.Part?,
        @q_2 documentBackFlash: MultipartBody.Part?,
        @q_2 selfPortraitFar: MultipartBody.Part?
    ): Call<UploadResult>

    @l_2
    @o_2("api/3.0/documents")
    fun getPassportUploadPassport(
        @i_2(authorization) authKey: String?,
        @i_2(agentHeader) userAgent: String?,
        @q_2("documentType") documentType: RequestBody?,
        @q_2 documentFront: MultipartBody.Part?,
        @q_2 selfPortrait: MultipartBody.Part?,
        @q_2 documentFrontFlash: MultipartBody.Part?,
        @q_2 selfPortraitFar: MultipartBody.Part?
    ): Call<UploadResult>

    @l_2
    @o_2("api/3.0/documents")
    fun getPassportUploadPassport(
        @i_2(authorization) authKey: String?,
        @i_2(agentHeader) userAgent: String?,
        @q_2("documentType") documentType: RequestBody?,
        @q_2 documentFront: MultipartBody.Part?,
        @q_2 documentFrontFlash: MultipartBody.Part?
    ): Call<UploadResult>

    /**
     * uuid fills the {UUID} path segment; a null uuid makes Retrofit throw while building the
     * request, so no request is sent.
     */
    @l_2
    @o_2("api/3.0/documents/{UUID}")
    fun getUploadSelfieResponse(
        @i_2(authorization) authKey: String?,
        @i_2(agentHeader) userAgent: String?,
        @s_2("UUID") uuid: String?,
        @q_2 selfPortrait: MultipartBody.Part?,
        @q_2 documentType: MultipartBody.Part?
    ): Call<UploadResult>

    /**
     * The response body is parsed as a single Int.
     */
    @f_2("track/")
    fun getTrackDetails(@t_2("data") data: String?): Call<Int>

    /**
     * These must be const because they are used as annotation arguments, which have to be
     * compile-time constants.
     */
    companion object {
        const val authorization = "Authorization"
        const val agentHeader = "User-Agent"
    }
}
