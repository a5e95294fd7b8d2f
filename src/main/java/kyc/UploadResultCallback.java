/*
 * Bridges the SDK's upload callbacks to an RxJava SingleEmitter: a finished upload completes the
 * Single with its result, and either the upload error or the public-key error fails it with the
 * SDK error.
 */
package kyc;

import com.dalratix.idplus.error.DalratixSdkError;
import com.dalratix.idplus.interfaces.Interfaces;
import com.dalratix.idplus.model.UploadResult;

import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResultCallback implements Interfaces.UploadCallback {

    /**
     * Only the first terminal signal sent to this emitter reaches the subscriber.
     */
    public final SingleEmitter<UploadResult> callback;

    public UploadResultCallback(SingleEmitter<UploadResult> tSource) {
        this.callback = tSource;
    }

    @Override
    public void documentUploadFinished(UploadResult uploadResult) {
        // A null result throws here before the emitter is signalled.
        Intrinsics.checkNotNullParameter(uploadResult, "result");
        this.callback.onSuccess(uploadResult);
    }

    @Override
    public void onDocumentUploadError(DalratixSdkError dalratixSdkError) {
        Intrinsics.checkNotNullParameter(dalratixSdkError, "error");
        this.callback.onError(dalratixSdkError);
    }

    @Override
    public void onDalratixPublicKeyError(DalratixSdkError dalratixSdkError) {
        Intrinsics.checkNotNullParameter(dalratixSdkError, "error");
        this.callback.onError(dalratixSdkError);
    }
}
