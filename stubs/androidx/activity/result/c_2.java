// Stand-in for the class the shrinker named androidx.activity.result.c_2; the code calls only the string
// helper the shrinker outlined into it.
package androidx.activity.result;

public final class c_2 {
    private c_2() {
    }

    /** text + value */
    public static String l(String text, Object value) {
        return text + value;
    }
}
