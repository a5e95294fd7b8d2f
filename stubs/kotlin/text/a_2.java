// Stand-in for kotlin.text.StringsKt (Kotlin stdlib) under its shortened name, handing on to it:
// F1 = removePrefix, G1 = removeRange, H1 = removeSuffix, L1/M1 = split, X1 = trim, q1 = contains.
package kotlin.text;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    /** removePrefix */
    public static String F1(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** removeRange */
    public static CharSequence G1(CharSequence text, int startIndex, int endIndex) {
        return StringsKt.removeRange(text, startIndex, endIndex);
    }

    /** removeSuffix */
    public static String H1(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** split(delimiters: Char...) with Kotlin's default-argument mask */
    public static List<String> L1(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, (mask & 2) != 0 ? false : ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** split(delimiters: String...) with Kotlin's default-argument mask */
    public static List<String> M1(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, (mask & 2) != 0 ? false : ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** trim */
    public static CharSequence X1(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** contains(other) with Kotlin's default-argument mask */
    public static boolean q1(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) != 0 ? false : ignoreCase);
    }
}
