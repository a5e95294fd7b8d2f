package kyc;

import com.dalratix.idplus.error.DalratixSdkError;
import com.dalratix.idplus.interfaces.Interfaces;
import com.dalratix.idplus.model.UploadResult;

import hz.t_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts upload events onto one callback. Upload failures and public-key failures both reach the
 * same error call, so the receiver cannot tell them apart.
 */
public final class UploadResultCallback implements Interfaces.UploadCallback {

    public final t_2<UploadResult> callback;

    public UploadResultCallback(t_2<UploadResult> tSource) {
        this.callback = tSource;
    }

    @Override
    public void documentUploadFinished(UploadResult uploadResult) {
        Intrinsics.checkNotNullParameter(uploadResult, "result");
        this.callback.onSuccess(uploadResult);
    }

    @Override
    public void onDocumentUploadError(DalratixSdkError dalratixSdkError) {
        Intrinsics.checkNotNullParameter(dalratixSdkError, "error");
        this.callback.a(dalratixSdkError);
    }

    @Override
    public void onDalratixPublicKeyError(DalratixSdkError dalratixSdkError) {
        Intrinsics.checkNotNullParameter(dalratixSdkError, "error");
        this.callback.a(dalratixSdkError);
    }
}
