/*
 * Sends document images (license front and optional back, passport front, optional selfie) to an
 * upload service as multipart requests and reports the outcome to a caller-supplied
 * UploadCallback. The constructor resolves a prefixed key and publishes it to SDKAppDataPublic.
 * Each upload method checks its inputs, records a tracking event, builds a Retrofit call through
 * ApiClient and ApiInterface, and hands it to enqueueUpload. enqueueUpload verifies the key, runs
 * the call asynchronously, stores a successful UploadResult in SDKAppDataPublic and routes
 * failures to the callback. The callback field is shared state that every upload method sets
 * before it reaches enqueueUpload.
 */
package com.dalratix.idplus.upload

import android.content.Context
import android.util.Log
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.error.DocumentUploadError
import com.dalratix.idplus.interfaces.Interfaces
import com.dalratix.idplus.model.UploadResult
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.isNetworkAvailable
import com.dalratix.idplus.util.verifyDalratixPublicKey
import com.dalratix.idplus.webservice.ApiClient
import com.dalratix.idplus.webservice.ApiInterface
import okhttp3.MultipartBody
import org.json.JSONObject
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * With apiKey "abc", the stored key becomes the API_Key_Prefix string, a space, then "abc". If
 * both the argument and the resource key are blank, the argument is kept unchanged, which may be
 * null or whitespace.
 */
class ImageUploader(context: Context,
                    apiKey: String? = null,
                    uploadUrl: String = "https://upload.docverify.example/"
) {
    var context: Context
    /**
     * Overwritten by every upload method. The response listener copies it when the call is
     * enqueued, so a later upload does not redirect replies for a call already in flight.
     */
    private var uploadCallback: Interfaces.UploadCallback? = null
    /**
     * Passed as the first argument of every ApiInterface call and checked by
     * verifyDalratixPublicKey before anything is sent.
     */
    private var apiKey: String? = null
    private var uploadUrl: String

    private val mixpanelTracker = MixpanelTrackAPI()
    init {
        this.context = context
        this.uploadUrl = uploadUrl
        this.apiKey = apiKey
        // An explicit key wins; otherwise fall back to the key from resources
        if(apiKey != null && apiKey.trim { it <= ' ' } != "") {
            this.apiKey = context.getString(R.string.API_Key_Prefix) + " " + this.apiKey
        } else if (context.getString(R.string.dalratixPublicKey) != "") {
            this.apiKey = context.getString(R.string.API_Key_Prefix) + " " + context.getString(R.string.dalratixPublicKey)
        }
        // The prefixed key is also published to SDKAppDataPublic, so other readers see the same value as
        // the request headers.
        SDKAppDataPublic.apply { this.dalratixPublicKey = this@ImageUploader.apiKey }
    }

    /**
     * Records the text as a tracking event before notifying the callback. If uploadCallback is
     * null, which uploadSelfie allows, only the tracking happens.
     */
    private fun reportError(toastString: String, error: Throwable) {
        mixpanelTracker.trackEvents(this.context, toastString)
        uploadCallback?.onDocumentUploadError(DocumentUploadError(toastString, error))
    }

    /**
     * Re-publishes this instance's key, which matters after another ImageUploader's constructor
     * has overwritten the shared value.
     */
    fun imageUploader(context: Context) {
        SDKAppDataPublic.apply { this.dalratixPublicKey = apiKey }
    }

    fun uploadLicense(
        uploadCallback: Interfaces.UploadCallback?,
        docFront: ByteArray?,
        docBack: ByteArray?,
        docSelfie: ByteArray? = null
    ) {

        // The throw happens before the field is assigned, so the previously stored callback stays
        // in place.
        if(uploadCallback == null) {
            throw IllegalStateException(Constants.UPLOAD_CALLBACK_NULL.toString())
        }
        this.uploadCallback = uploadCallback

        // Connectivity is checked before docFront, so offline callers get
        // LICENSE_UPLOAD_NET_FAILURE through the callback even when docFront is null.
        val isConnected: Boolean = isNetworkAvailable(this.context)
        if(isConnected) {
            if(docFront == null) {
                throw IllegalStateException(Constants.FRONT_CALLBACK_NULL.toString())
            }

            val event: String = if (docSelfie == null) {
                Constants.LICENSE_UPLOAD
            } else {
                Constants.LICENSE_UPLOAD_SELFIE
            }
            mixpanelTracker.trackEvents(this.context, event)

            val retrofitClient = ApiClient().getRetrofit(uploadUrl)
            val retrofitInterface = retrofitClient.create(ApiInterface::class.java)

            val licenseFrontBody = docFront.toMultipartBodyData("documentFront")

            // Null when there is no back image. The branch below then picks an overload that takes
            // no back part.
            val licenseBackBody: MultipartBody.Part? = docBack?.toMultipartBodyData("documentBack")

            val headerDocType = Constants.DOCUMENTTYPE_LICENSE.toTextPlainBody()

            // Four ApiInterface overloads are chosen by which optional images exist. Selfie plus
            // back uses the 9-argument form, and selfie only or back only each use a 7-argument
            // form. Front alone uses the 5-argument form. For example, docBack null and docSelfie
            // present takes the second branch.
            val responseCall: Call<UploadResult>? = if (docSelfie != null) {
                val licenseSelfieBody = docSelfie.toMultipartBodyData("selfPortrait")
                if (docBack != null) {
                    retrofitInterface.getLicenseUploadResponse(
                        this.apiKey,
                        Constants.USER_AGENT,
                        headerDocType,
                        licenseFrontBody,
                        licenseBackBody,
                        licenseSelfieBody,
                        licenseFrontBody,
                        licenseBackBody,
                        licenseSelfieBody
                    )
                } else {
                    retrofitInterface.getLicenseUploadResponse(
                        this.apiKey,
                        Constants.USER_AGENT,
                        headerDocType,
                        licenseFrontBody,
                        licenseSelfieBody,
                        licenseFrontBody,
                        licenseSelfieBody
                    )
                }
            } else if (docBack != null) {
                retrofitInterface.getLicenseUploadResponse(
                    this.apiKey,
                    Constants.USER_AGENT,
                    headerDocType,
                    licenseFrontBody,
                    licenseBackBody,
                    licenseFrontBody,
                    licenseBackBody
                )
            } else {
                retrofitInterface.getLicenseUploadResponse(
                    this.apiKey,
                    Constants.USER_AGENT,
                    headerDocType,
                    licenseFrontBody,
                    licenseFrontBody
                )
            }
            if (responseCall != null) {
                enqueueUpload(responseCall)
            }
        } else {
            // The Throwable carries no message, so the constant is the only text the caller
            // receives.
            reportError(
                Constants.LICENSE_UPLOAD_NET_FAILURE,
                Throwable()
            )
        }
    }

    /**
     * Has the same preconditions as uploadLicense, but request building runs inside try.
     * Exceptions from tracking, part creation or Retrofit setup are logged and reported as
     * PASSPORT_UPLOAD_FAILURE instead of propagating.
     */
    fun uploadPassport(
        uploadCallback: Interfaces.UploadCallback?,
        docFrontImageData: ByteArray?,
        docSelfie: ByteArray? = null
    ) {

        if(uploadCallback == null) {
            throw IllegalStateException(Constants.UPLOAD_CALLBACK_NULL.toString())
        }
        this.uploadCallback = uploadCallback

        val isConnected: Boolean = isNetworkAvailable(this.context)
        if(isConnected) {
            if(docFrontImageData == null) {
                throw IllegalStateException(Constants.FRONT_CALLBACK_NULL.toString())
            }
            val event: String = if (docSelfie == null) {
                Constants.PASSPORT_UPLOAD
            } else {
                Constants.PASSPORT_UPLOAD_SELFIE
            }

            // Stays null when the catch block runs, so the check below skips enqueueing after a
            // reported failure.
            var responseCall: Call<UploadResult>? = null
            try {
                mixpanelTracker.trackEvents(this.context, event)

                val passportFrontBody = docFrontImageData.toMultipartBodyData("documentFront")

                val headerDocType = Constants.DOCUMENTTYPE_PASSPORT.toTextPlainBody()

                val retrofitClient = ApiClient().getRetrofit(uploadUrl)
                val retrofitInterface = retrofitClient.create(ApiInterface::class.java)

                responseCall = if (docSelfie != null) {
                    val passportSelfieBody = docSelfie.toMultipartBodyData("selfPortrait")
                    retrofitInterface.getPassportUploadPassport(
                        this.apiKey,
                        Constants.USER_AGENT,
                        headerDocType,
                        passportFrontBody,
                        passportSelfieBody,
                        passportFrontBody,
                        passportSelfieBody
                    )
                } else {
                    retrofitInterface.getPassportUploadPassport(
                        this.apiKey,
                        Constants.USER_AGENT,
                        headerDocType,
                        passportFrontBody,
                        passportFrontBody
                    )
                }
            } catch (error: Exception) {
                Log.e("SDLT_IMG_UP", error.toString())
                reportError(
                    Constants.PASSPORT_UPLOAD_FAILURE, error)
            }
            if (responseCall != null) {
                enqueueUpload(responseCall)
            }
        } else {
            reportError(
                Constants.PASSPORT_UPLOAD_NET_FAILURE,
                Throwable()
            )
        }
    }

    /**
     * Unlike the other uploads, this does not reject a null callback and does not check
     * connectivity. documentType is encoded with toByteArray, which uses UTF-8, and sent as its
     * own multipart part.
     */
    fun uploadSelfie(
        uploadCallback: Interfaces.UploadCallback?,
        selfieId: String?,
        docSelfie: ByteArray? = null,
        documentType: String
    ) {
        this.uploadCallback = uploadCallback

        // Tracked before input validation, so the event is recorded even when the request is never
        // built.
        mixpanelTracker.trackEvents(this.context, Constants.SELFIE_UPLOAD)

        var responseCall: Call<UploadResult>? = null
        // Both selfieId and docSelfie are required. Missing either reports SELFIE_UPLOAD_FAILURE,
        // and no call is made.
        if (selfieId == null || docSelfie == null) {
            reportError(
                Constants.SELFIE_UPLOAD_FAILURE, Throwable()
            )
        } else {
            val selfieBody = docSelfie.toMultipartBodyData("selfPortrait")
            val docBody =
                documentType.toByteArray().toMultipartBodyData("documentType")

            val retrofitClient = ApiClient().getRetrofit(uploadUrl)
            val retrofitInterface = retrofitClient.create(ApiInterface::class.java)

            responseCall = retrofitInterface.getUploadSelfieResponse(
                this.apiKey,
                Constants.USER_AGENT,
                selfieId,
                selfieBody,
                docBody
            )
        }
        if (responseCall != null) {
            enqueueUpload(responseCall)
        }
    }

    /**
     * Order is tracking, then key verification, then an asynchronous enqueue. Exceptions thrown
     * here are only logged, and the callback is not told.
     */
    private fun enqueueUpload(responseCall: Call<UploadResult>) {
        try {
            mixpanelTracker.trackEvents(this@ImageUploader.context, Constants.DOCUMENT_UPLOAD_INIT)
            // The key is checked only after the request is built. On failure, only
            // onDalratixPublicKeyError fires and nothing is sent.
            val publicKeyError = verifyDalratixPublicKey(this.apiKey)
            if (publicKeyError != null) {
                // Returning here means the built call is never executed, so no further callback
                // fires for this upload.
                uploadCallback?.onDalratixPublicKeyError(DocumentUploadError(Constants.DOCUMENT_UPLOAD_FAILED_BY_DALRATIX_PUBLIC_KEY))
                return
            }

            println("ENQUEUE REQUEST")

            // enqueue returns at once. onResponse or onFailure runs later, after the upload method
            // has already returned.
            responseCall.enqueue(object :
                Callback<UploadResult?> {
                // Captured now so that replies go to the callback that was current when this call
                // was enqueued.
                private val uploadCallback = this@ImageUploader.uploadCallback
                override fun onResponse(
                    call: Call<UploadResult?>,
                    response: Response<UploadResult?>
                ) {
                    try {
                        // A 2xx reply with an empty body falls into the else branch. Its errorBody
                        // is null, so the callback receives an error with an empty message.
                        if (response.isSuccessful && response.body() != null) {
                            val resultData = response.body()

                            // Stored before the callback runs, so documentUploadFinished can
                            // already read SDKAppDataPublic.uploadResult.
                            SDKAppDataPublic.uploadResult = resultData!!
                            uploadCallback?.documentUploadFinished(resultData)

                            mixpanelTracker.trackEvents(
                                this@ImageUploader.context,
                                Constants.DOCUMENT_UPLOAD_SUCCESS
                            )
                        } else {
                            var errortext = ""
                            // 401 goes to onDalratixPublicKeyError instead of
                            // onDocumentUploadError. DOCUMENT_UPLOAD_ERROR is still tracked
                            // afterwards.
                            if (response.code() == 401) {
                                uploadCallback?.onDalratixPublicKeyError(DocumentUploadError("UNAUTHORIZED"))
                            } else if (response.errorBody() != null) {
                                try {
                                    // string() consumes the error body, so it can be read only
                                    // once. The parser expects data.parameters as an array plus a
                                    // msg field. Parameters ["a","b"] with msg "bad" yields "a. b.
                                    // bad". A missing key throws JSONException, which the catch
                                    // below turns into DOCUMENT_UPLOAD_FAILURE.
                                    val resp = JSONObject(response.errorBody()!!.string())
                                    val paramsCount = resp.getJSONObject("data").getJSONArray("parameters").length()
                                    for (i in 0 until paramsCount) {
                                        errortext += resp.getJSONObject("data").getJSONArray("parameters").get(i).toString() + ". "
                                    }

                                    val message = errortext + resp.getString("msg")
                                    uploadCallback?.onDocumentUploadError(DocumentUploadError(message))
                                } catch (e: Exception) {
                                    uploadCallback?.onDocumentUploadError(DocumentUploadError(Constants.DOCUMENT_UPLOAD_FAILURE, e))
                                }
                            } else {
                                uploadCallback?.onDocumentUploadError(DocumentUploadError(errortext))
                            }
                            mixpanelTracker.trackEvents(
                                this@ImageUploader.context,
                                Constants.DOCUMENT_UPLOAD_ERROR
                            )
                        }
                    } catch (e: Exception) {
                        // Also catches exceptions thrown by the caller's own callback methods,
                        // including documentUploadFinished. In that case onDocumentUploadError
                        // follows with the HTTP status message.
                        Log.e("SDLT_IMG_UP", e.toString())
                        uploadCallback?.onDocumentUploadError(DocumentUploadError(response.message()))
                    }
                }

                // Called when no HTTP response was obtained. An IOException, such as a timeout or
                // lost connection, maps to the no-internet text, and any other Throwable maps to
                // the generic failure text.
                override fun onFailure(call: Call<UploadResult?>, t: Throwable) {
                    mixpanelTracker.trackEvents(
                        this@ImageUploader.context,
                        Constants.DOCUMENT_UPLOAD_FAILED
                    )
                    val error = if (t is IOException) {
                        DocumentUploadError(Constants.DOCUMENT_UPLOAD_FAILURE_NO_INTERNET, t)
                    } else {
                        DocumentUploadError(Constants.DOCUMENT_UPLOAD_FAILURE, t)
                    }
                    uploadCallback?.onDocumentUploadError(error)
                }
            })
        } catch (error: Exception) {
            // Failures from verification, tracking or enqueue end here, logged but not reported to
            // the callback.
            Log.e("SDLT_IMG_UP", error.toString())
        }
    }
    companion object
}
