// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;
import java.util.List;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class ga_2 {
    private static final String TAG = "Link";

    private ga_2() {
    }

    public static void a(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void a(ga_2 pane, String value) {
    }

    public static void a(ga_2 pane, List<String> values) {
    }
}
