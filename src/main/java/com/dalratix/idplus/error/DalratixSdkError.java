/*
 * Checked exception with the same constructors and JSON shape as the model-package
 * DalratixSdkError. The two share no supertype besides Exception, so catching one never catches
 * the other.
 */
package com.dalratix.idplus.error;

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

    public String toJSON() {
        // Borrows the other class's escapeJson, so both emit identical type and message fields.
        return "{\"type\":\"" + getClass().getName() + "\",\"message\":\"" + com.dalratix.idplus.devicerisk.androidsdk.model.DalratixSdkError.escapeJson(String.valueOf(getLocalizedMessage())) + "\"}";
    }
}
