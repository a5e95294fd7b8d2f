// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

public final class v9_2 {
    private v9_2() {
    }

    /** A value one of the SDK's screens is handed; the stand-in never makes one. */
    public static final class c_2 {
        private c_2() {
        }
    }
}
