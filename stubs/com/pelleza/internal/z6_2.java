// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.view.View;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class z6_2 {
    private z6_2() {
    }

    public static void a(z6_2 pane, View view) {
    }
}
