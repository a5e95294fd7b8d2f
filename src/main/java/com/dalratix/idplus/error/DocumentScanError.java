/*
 * Exception for failures while scanning a document, optionally wrapping the cause.
 */
package com.dalratix.idplus.error;

public class DocumentScanError extends DalratixSdkError {
    public DocumentScanError(String str) {
        super(str);
    }

    public DocumentScanError(String str, Throwable th) {
        super(str, th);
    }
}
