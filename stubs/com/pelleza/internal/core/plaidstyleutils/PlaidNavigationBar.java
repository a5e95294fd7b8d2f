// Stands in for the bank-link SDK's navigation bar view (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal.core.plaidstyleutils;

import android.view.View;

/** Its back and close clicks, named by the app's shared dispatchers; there is no bar to act on. */
public final class PlaidNavigationBar {
    private PlaidNavigationBar() {
    }

    public static void a(Object listener, View view) {
    }

    public static void b(Object listener, View view) {
    }
}
