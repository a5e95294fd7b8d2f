// Stands in for the LaunchDarkly SDK's logger (the SDK is not served): writes the SDK's messages to the Android log
package com.launchdarkly.sdk.android;

import android.util.Log;

import java.util.Locale;

public final class LDLogger {
    private static final String TAG = "LaunchDarklySdk";

    LDLogger() {
    }

    /** Debug. */
    public void a(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /** Error, with its cause. */
    public void f(Throwable error, String message, Object... args) {
        Log.e(TAG, format(message, args), error);
    }

    /** Info. */
    public void g(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    /** Warning. */
    public void i(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}
