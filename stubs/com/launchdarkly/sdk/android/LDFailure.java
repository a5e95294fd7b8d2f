// Stands in for LaunchDarkly's LDFailure (the LaunchDarkly SDK is not served): why a client could not get its flags
package com.launchdarkly.sdk.android;

public class LDFailure extends Exception {
    public LDFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
