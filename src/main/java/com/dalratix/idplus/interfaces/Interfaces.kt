package com.dalratix.idplus.interfaces

import com.dalratix.idplus.error.DalratixSdkError
import com.dalratix.idplus.model.FraudResponse
import com.dalratix.idplus.model.UploadResult
import org.dalratix.core.Mat

/**
 * The callbacks the SDK takes from the host app, and the one its scanner screens give the image
 * code for debug output.
 */
class Interfaces {

    /** Handed to a scan start; the scan's images arrive through the SDK's result store. */
    interface ImageCallback

    /** Handed to a licence back scan, together with ImageCallback. */
    interface BarcodeCallback

    /** Handed to a passport scan, together with ImageCallback. */
    interface MRZCallback

    /** Hears how a document upload ended. */
    interface UploadCallback {
        fun documentUploadFinished(uploadResult: UploadResult)
        fun onDocumentUploadError(dalratixSdkError: DalratixSdkError)
        fun onDalratixPublicKeyError(dalratixSdkError: DalratixSdkError)
    }

    /** Hears how a fraud check upload ended. */
    interface FraudUpload {
        fun fraudUploadFinished(fraudResponse: FraudResponse?)
        fun fraudUploadError(dalratixSdkError: DalratixSdkError)
    }

    /** Receives the image code's intermediate pictures and warnings (debug builds show them). */
    interface Intermediate {
        fun showMat(mat: Mat?)
        fun hide()
        fun warning(warning: String, error: Boolean)
    }
}
