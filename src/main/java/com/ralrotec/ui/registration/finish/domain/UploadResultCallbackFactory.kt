package com.ralrotec.ui.registration.finish.domain

import com.dalratix.idplus.model.UploadResult
import hz.t_2
import kyc.UploadResultCallback

/**
 * Each invoke builds a new callback, and every callback feeds the same emitter.
 */
private class UploadResultCallbackFactory(
    private val emitter: t_2<UploadResult>
): () -> UploadResultCallback {

    override fun invoke() = UploadResultCallback(emitter)
}
