// Stands in for a LaunchDarkly result callback under its short name (the LaunchDarkly SDK is not served): told when a request failed
package com.launchdarkly.sdk.android;

public interface z_2 {
    void b(LDFailure failure);
}
