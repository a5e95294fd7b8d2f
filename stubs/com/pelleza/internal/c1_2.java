// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import java.util.List;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class c1_2 {
    private c1_2() {
    }

    public static Object a() {
        return null;
    }

    public static Object a(u0_2 source, List<?> items) {
        return null;
    }
}
