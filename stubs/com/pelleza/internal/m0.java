// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;
import android.view.View;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Consent;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class m0 {
    private static final String TAG = "Link";

    private m0() {
    }

    public static void a(m0 pane, Consent.ConsentPane.Rendering rendering) {
    }

    public static void a(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void a(m0 pane, View view) {
    }

    public static void b(m0 pane, View view) {
    }
}
