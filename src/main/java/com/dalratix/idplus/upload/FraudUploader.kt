/*
 * Builds a FraudRequest from the stored scan result and posts it through Retrofit, reporting the
 * outcome to the caller's listener asynchronously. fraudVerification is the entry point: it sets
 * the key and listener, maps fields by document type, then calls uploadFraud. uploadFraud checks
 * the key, publishes the request, clears reasonCodes and status, and enqueues the call. The
 * callback stores and forwards a parsed response, or turns the error into a DocumentUploadError.
 * Instance fields persist between calls, so a null appKey or an empty global scan result reuses
 * the previous value.
 */
package com.dalratix.idplus.upload

import android.content.Context
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.error.DocumentUploadError
import com.dalratix.idplus.interfaces.Interfaces
import com.dalratix.idplus.model.FraudRequest
import com.dalratix.idplus.model.FraudResponse
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.documentDateBarcodeToAPIString
import com.dalratix.idplus.util.verifyIdPlusKey
import com.dalratix.idplus.webservice.ApiClient
import com.dalratix.idplus.webservice.ApiInterface
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Builds a fraud-check request from the latest successful scan and sends it. Results go to the
 * FraudUpload listener, and the request and response are copied into SDKAppDataPublic.
 */
class FraudUploader(private val idplus:String){

    /**
     * Replaced only when SDKAppDataPublic holds a successful result; with no scan at all, every
     * mapped field is null and the non-passport branch runs.
     */
    private var scanResult: ScanResult? = null
    /**
     * Holds the prefix, a space and the app key; it is checked by verifyIdPlusKey before any
     * request is sent.
     */
    private var apiKey: String? = null
    /**
     * Both public fields are cleared to null at the start of each upload.
     */
    var reasonCodes: MutableList<String>? = null
    var status: String? = null
    private var fraudRequest: FraudRequest? = null
    private var fraudResponse: FraudResponse? = null
    private var fraudUpload: Interfaces.FraudUpload? = null

    companion object {
        /**
         * Sent as the only entry in the request's reason codes.
         */
        const val FRAUDVERIFICATION = "fraud"
    }

    private fun uploadFraud(fraudRequest: FraudRequest?) {
        // Any non-null result counts as a failed key check: the listener gets the key error, and
        // nothing is published or sent.
        var apiKeyStatus = verifyIdPlusKey(apiKey)
        if (apiKeyStatus != null) {
            fraudUpload?.fraudUploadError(DocumentUploadError(Constants.DOCUMENT_UPLOAD_FAILED_BY_ID_PLUS_KEY))
            return
        }
        // Published before the call, so it is set even if the upload fails, while fraudResponse is
        // only replaced on success.
        SDKAppDataPublic.fraudRequest = fraudRequest
        reasonCodes = null
        status = null

        // A fresh Retrofit service is built for every upload from the idplus value.
        val apiService = ApiClient().getRetrofitSandbox(idplus).create(
            ApiInterface::class.java
        )

        // The call is asynchronous, so fraudVerification returns before either callback runs.
        apiService.getFraudResponse(fraudRequest, apiKey).enqueue(object : Callback<FraudResponse> {
            override fun onFailure(call: Call<FraudResponse>, t: Throwable) {
                // The throwable's message may be null, and it is passed on as is.
                fraudUpload?.fraudUploadError(DocumentUploadError(t.message))
            }

            override fun onResponse(
                call: Call<FraudResponse>,
                response: Response<FraudResponse>
            ) {
                // A parsed body comes first. Otherwise the error body's "msg" field is used, and a
                // parse failure falls back to the raw error text, or errorBody().toString() if unread.
                if (response.body() != null) {

                    fraudResponse = response.body()
                    SDKAppDataPublic.fraudResponse = this@FraudUploader.fraudResponse
                    fraudUpload?.fraudUploadFinished(fraudResponse)
                } else if (response.errorBody() != null) {
                    var failMessage: String? = ""
                    var errorText: String? = null
                    try {
                        errorText = response.errorBody()?.string()
                        // For example, an error body of {"msg":"Bad key"} reports "Bad key",
                        // because failMessage starts as an empty string.
                        val object2 = JSONObject(errorText)
                        val msg: String = object2.getString("msg")
                        failMessage += msg
                        fraudUpload?.fraudUploadError(DocumentUploadError(failMessage))
                    } catch (exceptionMsg: Exception) {
                        fraudUpload?.fraudUploadError(DocumentUploadError(errorText ?: response.errorBody().toString()))
                    }
                } else {
                    // This is reached with neither a body nor an error body, and it reports the
                    // HTTP status message.
                    fraudUpload?.fraudUploadError(DocumentUploadError(response.message()))
                }
            }

        })
    }

    /**
     * If appKey is null, the key from an earlier call, or none, is used.
     */
    fun fraudVerification(context: Context, fraudUpload: Interfaces.FraudUpload, appKey: String?) {
        if (appKey != null) {
            apiKey = context.getString(R.string.API_Key_Prefix) + " " + appKey
        }

        this.fraudUpload = fraudUpload

        if (SDKAppDataPublic.successfulScanningResult != null) {
            scanResult = SDKAppDataPublic.successfulScanningResult
        }

        // Passports read most fields from mrzData, and every other type goes to the else branch.
        if (scanResult?.documentType == ScanResult.DocumentType.PASSPORT) {
            val reasonCodes = mutableListOf<String>().apply {
                add(
                    FRAUDVERIFICATION
                )
            }
            val userContent = SDKAppDataPublic.userContent
            val firstName = scanResult?.mrzData?.firstName
            val surNname = scanResult?.mrzData?.surName
            // The issuing country comes from barcodeData first, then idmrzData, then mrzData.
            val issuingCountry =
                if (scanResult?.barcodeData?.country != null) scanResult?.barcodeData?.country
                else scanResult?.idmrzData?.issuingCountry
                    ?: scanResult?.mrzData?.issuingCountry
            val address = scanResult?.mrzData?.address
            // Passports send an empty string for the address2 slot and the eighth argument, while
            // the other branch sends null for both.
            val address2 = ""
            val city = scanResult?.mrzData?.city
            val state = scanResult?.mrzData?.state
            val postalCode = scanResult?.mrzData?.postalCode
            // The date is converted only when present, and it stays null otherwise.
            val dob = scanResult?.mrzData?.dob?.let { it.documentDateBarcodeToAPIString() }
            // Phone becomes "" rather than null here.
            val phone =
                if (scanResult?.mrzData?.phone.isNullOrEmpty()) "" else scanResult?.mrzData?.phone
            fraudRequest = FraudRequest(
                reasonCodes,
                userContent,
                firstName,
                surNname,
                address2,
                issuingCountry,
                address,
                "",
                city,
                state,
                postalCode,
                dob,
                phone
            )
            uploadFraud(fraudRequest)
        } else {
            val reasonCodes = mutableListOf<String>().apply {
                add(
                    FRAUDVERIFICATION
                )
            }
            val userContent = SDKAppDataPublic.userContent
            // Each field is taken from barcodeData, falling back to idmrzData, and mrzData is
            // consulted only for the country.
            val firstName =
                scanResult?.barcodeData?.firstName ?: scanResult?.idmrzData?.firstName

            val surNname =
                scanResult?.barcodeData?.surName ?: scanResult?.idmrzData?.surName
            val issuingCountry =
                if (scanResult?.barcodeData?.country != null) scanResult?.barcodeData?.country
                else scanResult?.idmrzData?.issuingCountry
                    ?: scanResult?.mrzData?.issuingCountry
            val address =
                scanResult?.barcodeData?.address ?: scanResult?.idmrzData?.address

            val address2 = null
            val city =
                scanResult?.barcodeData?.city ?: scanResult?.idmrzData?.city

            val state =
                scanResult?.barcodeData?.state ?: scanResult?.idmrzData?.state

            val postalCode =
                scanResult?.barcodeData?.postalCode ?: scanResult?.idmrzData?.postalCode

            // The barcode DOB takes precedence, and the idmrzData date is converted only as a
            // fallback.
            val dob = scanResult?.barcodeData?.DOB?.let { it.documentDateBarcodeToAPIString() }
                ?: scanResult?.idmrzData?.dob?.let { it.documentDateBarcodeToAPIString() }
            // Unlike the passport branch, phone may be null here.
            val phone =
                scanResult?.barcodeData?.phone ?: scanResult?.idmrzData?.phone

            fraudRequest = FraudRequest(
                reasonCodes,
                userContent,
                firstName,
                surNname,
                address2,
                issuingCountry,
                address,
                address2,
                city,
                state,
                postalCode,
                dob,
                phone
            )
            // The request is stored in the field and sent through the same upload path as
            // passports.
            uploadFraud(fraudRequest)
        }

    }



}
