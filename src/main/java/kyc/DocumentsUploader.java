/*
 * Tells the account API that identity documents were uploaded, identifying them by the upload's
 * ids. The server's KYC status reply goes to a handler before subscribers receive it.
 */
package kyc;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.DocumentsUploadedRequest;
import com.ralrotec.data.network.data.KycStatus;
import com.dalratix.idplus.model.UploadResult;
import com.dalratix.idplus.upload.ImageUploader;

import io.reactivex.Single;

import app.network.api.UserAccountApi;
import app.mapping.CallbackHandler;
import javax.inject.Provider;

public final class DocumentsUploader {
    public final ImageUploader imageUploader;
    public final Provider<UserAccountApi> apiUsersProvider;
    public final PreferencesManager preferences;

    public DocumentsUploader(ImageUploader imageUploader, Provider<UserAccountApi> apiUsersProvider, PreferencesManager preferencesManager) {
        this.imageUploader = imageUploader;
        this.apiUsersProvider = apiUsersProvider;
        this.preferences = preferencesManager;
    }

    public Single<KycStatus> uploadDocuments(UploadResult uploadResult) {
        // The API comes from a fresh provider lookup on each call; nothing is cached between
        // uploads.
        UserAccountApi userAccountApi = (UserAccountApi) this.apiUsersProvider.get();
        // Only uuid and referenceId from the upload result go into the request.
        Single sVarSubmitDocumentsUploaded = userAccountApi.submitDocumentsUploaded(new DocumentsUploadedRequest(uploadResult.uuid, uploadResult.referenceId));
        CallbackHandler callbackHandler = new CallbackHandler(this, 16);
        // Building SingleDoOnSuccess directly is the same as calling doOnSuccess. The handler runs
        // on each successful status before the downstream subscriber, and an error skips it.
        return new SingleDoOnSuccess<>(sVarSubmitDocumentsUploaded, callbackHandler);
    }
}
