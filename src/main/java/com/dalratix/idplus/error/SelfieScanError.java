/*
 * Exception for failures in the selfie scan, with an optional wrapped cause.
 */
package com.dalratix.idplus.error;

public class SelfieScanError extends DalratixSdkError {
    public SelfieScanError(String str) {
        super(str);
    }

    public SelfieScanError(String str, Throwable th) {
        super(str, th);
    }
}
