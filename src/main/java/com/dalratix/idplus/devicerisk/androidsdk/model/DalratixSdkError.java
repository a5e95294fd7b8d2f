package com.dalratix.idplus.devicerisk.androidsdk.model;

/**
 * Checked exception for SDK failures; toJSON turns its class name and localized message into a
 * one-line JSON object.
 */
public class DalratixSdkError extends Exception {
    public DalratixSdkError() {
    }

    public DalratixSdkError(String str) {
        super(str);
    }

    public DalratixSdkError(String str, Throwable th) {
        super(str, th);
    }

    public DalratixSdkError(Throwable th) {
        super(th);
    }

    public DalratixSdkError(String str, Throwable th, boolean z, boolean z2) {
        super(str, th, z, z2);
    }

    /**
     * The JSON is built by plain concatenation, so a null message appears as the text null inside
     * the quotes.
     */
    public String toJSON() {
        return "{\"type\":\"" + getClass().getName() + "\",\"message\":\"" + getLocalizedMessage() + "\"}";
    }
}
