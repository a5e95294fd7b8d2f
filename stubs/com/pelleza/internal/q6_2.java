// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class q6_2 {
    private q6_2() {
    }

    public static Object a(q6_2 pane) {
        return null;
    }
}
