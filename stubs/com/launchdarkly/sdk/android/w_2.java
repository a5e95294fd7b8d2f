// Stands in for a LaunchDarkly SDK holder class under its short name (the SDK is not served): gives the SDK's logger
package com.launchdarkly.sdk.android;

public final class w_2 {
    public static final LDLogger o = LDConfig.o;

    private w_2() {
    }
}
