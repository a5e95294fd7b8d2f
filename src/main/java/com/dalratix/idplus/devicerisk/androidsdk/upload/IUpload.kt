/*
 * Callback pair through which a device-data upload reports either its result or an error message.
 */
package com.dalratix.idplus.devicerisk.androidsdk.upload

import com.dalratix.idplus.devicerisk.androidsdk.model.UploadResult

/**
 * Outcome of UploadManager's device-data upload.
 */
interface IUpload {
    fun uploadFinished(uploadResult: UploadResult)
    fun uploadError(error: String?)
}
