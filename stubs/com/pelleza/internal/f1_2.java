// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;
import android.view.View;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Credentials;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class f1_2 {
    private static final String TAG = "Link";

    private f1_2() {
    }

    public static void a(f1_2 pane, Credentials.CredentialsPane.Rendering rendering) {
    }

    public static void a(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void a(f1_2 pane, View view) {
    }

    public static void b(f1_2 pane, View view) {
    }
}
