// Stand-in for library helpers the shrinker merged under app.shared.z0: the in-app-messaging debug/info log lines
// (C = debug, D = info, tag "FIAM.Headless").
package app.shared;

import android.util.Log;

public final class z0 {
    private z0() {
    }

    /** Debug log line. */
    public static void C(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", message);
        }
    }

    /** Info log line. */
    public static void D(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
            Log.i("FIAM.Headless", message);
        }
    }
}
