// Stand-in for Kotlin's StringsKt under a shortened name: b1 = equals(ignoreCase), j1 = replace with Kotlin's
// default-argument mask, handing on to it.
package app.search;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    /** equals(other, ignoreCase) */
    public static boolean b1(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /** replace(oldValue, newValue, ignoreCase); mask bit 4 = default ignoreCase (false) */
    public static String j1(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
