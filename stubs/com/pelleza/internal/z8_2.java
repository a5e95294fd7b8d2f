// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.view.View;

public final class z8_2 {
    private z8_2() {
    }

    /** A row's click, named by the app's shared dispatchers; there is no row to act on. */
    public static final class b_2 {
        private b_2() {
        }

        public static void a(b_2 row, View view) {
        }
    }
}
