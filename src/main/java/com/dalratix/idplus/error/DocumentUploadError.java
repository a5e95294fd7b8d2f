/*
 * Exception for a failed document upload, carrying a message and, optionally, the throwable behind
 * it.
 */
package com.dalratix.idplus.error;

public class DocumentUploadError extends DalratixSdkError {
    public DocumentUploadError(String str) {
        super(str);
    }

    public DocumentUploadError(String str, Throwable th) {
        super(str, th);
    }
}
