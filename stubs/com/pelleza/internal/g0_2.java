// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Challenge;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class g0_2 {
    private static final String TAG = "Link";

    private g0_2() {
    }

    public static void a(g0_2 pane, Challenge.ChallengePane.Rendering rendering) {
    }

    public static void a(Throwable error) {
        Log.e(TAG, "Link error", error);
    }
}
