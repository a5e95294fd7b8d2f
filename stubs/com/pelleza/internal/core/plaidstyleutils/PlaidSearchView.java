// Stands in for the bank-link SDK's search field view (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal.core.plaidstyleutils;

import android.view.View;

/** Its focus change, named by the app's shared dispatchers; there is no field to act on. */
public final class PlaidSearchView {
    private PlaidSearchView() {
    }

    public static void a(PlaidSearchView searchView, View view, boolean hasFocus) {
    }
}
