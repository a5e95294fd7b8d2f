// Stands in for LaunchDarkly's DiagnosticEventProcessor (the LaunchDarkly SDK is not served): the stand-in client sends no diagnostics, so it never makes one
package com.launchdarkly.sdk.android;

public final class DiagnosticEventProcessor {
    private DiagnosticEventProcessor() {
    }

    /** The periodic send, named by the app's shared runnables; there is nothing to send. */
    public static void a(DiagnosticEventProcessor processor) {
    }
}
