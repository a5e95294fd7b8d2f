// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class l2_2 {
    private static final String TAG = "Link";

    private l2_2() {
    }

    public static Object a(l2_2 pane, Throwable error) {
        Log.e(TAG, "Link error", error);
        return null;
    }
}
