/*
 * Runs one upload per subscription. subscribe builds a callback that forwards the uploader's three
 * outcomes to the emitter, then picks the passport or licence upload by the type the scan reports.
 * The selfie is optional. Both error paths use tryOnError, so an error arriving after the single
 * has ended is dropped rather than reported as undeliverable.
 */
package com.ralrotec.ui.registration.finish.domain;

import com.dalratix.idplus.error.DalratixSdkError;
import com.dalratix.idplus.interfaces.Interfaces;
import com.dalratix.idplus.model.ScanResult;
import com.dalratix.idplus.model.SelfieScanResult;
import com.dalratix.idplus.model.UploadResult;
import com.ralrotec.ui.utils.DocumentType;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kyc.DocumentsUploader;

/**
 * Uploads the scanned identity document and selfie through the ID SDK's uploader and emits the upload's
 * result; an upload or key error fails the single.
 */
public final class UploadOnSubscribe implements SingleOnSubscribe<UploadResult> {
    public final DocumentType documentType;
    public final DocumentsUploader uploader;
    /**
     * Must be non-null: subscribe reads its document type without a check.
     */
    public final ScanResult scanResult;
    /**
     * May be null, in which case the upload gets no selfie image.
     */
    public final SelfieScanResult selfieScanResult;

    public UploadOnSubscribe(DocumentType documentType, DocumentsUploader uploader, ScanResult scanResult,
                             SelfieScanResult selfieScanResult) {
        this.documentType = documentType;
        this.uploader = uploader;
        this.scanResult = scanResult;
        this.selfieScanResult = selfieScanResult;
    }

    @Override
    public void subscribe(final SingleEmitter<UploadResult> emitter) {
        // Whichever callback method the uploader calls first ends the single. The emitter ignores
        // any later outcome.
        Interfaces.UploadCallback callback = new Interfaces.UploadCallback() {
            @Override
            public void documentUploadFinished(UploadResult uploadResult) {
                emitter.onSuccess(uploadResult);
            }

            @Override
            public void onDocumentUploadError(DalratixSdkError error) {
                emitter.tryOnError(error);
            }

            @Override
            public void onDalratixPublicKeyError(DalratixSdkError error) {
                emitter.tryOnError(error);
            }
        };
        // With no selfie result, null image data goes to either upload call.
        byte[] selfie = selfieScanResult != null ? selfieScanResult.getImageData() : null;
        // The scanner reports which document it read; the page's type only ever asks for a licence.
        if (scanResult.getDocumentType() == ScanResult.DocumentType.PASSPORT) {
            uploader.imageUploader.uploadPassport(callback, scanResult.getPassportImage(), selfie);
        } else {
            // Every type other than PASSPORT, LICENSE included, takes this branch and sends the
            // front and back images.
            uploader.imageUploader.uploadLicense(callback, scanResult.getLicenseFrontImage(),
                    scanResult.getLicenseBackImage(), selfie);
        }
    }
}
