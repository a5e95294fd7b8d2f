/*
 * Each invoke builds a new UploadResultCallback that is bound to the same Single emitter.
 */
package com.ralrotec.ui.registration.finish.domain

import com.dalratix.idplus.model.UploadResult
import io.reactivex.SingleEmitter
import kyc.UploadResultCallback

private class UploadResultCallbackFactory(
    private val emitter: SingleEmitter<UploadResult>
): () -> UploadResultCallback {

    override fun invoke() = UploadResultCallback(emitter)
}
