// Stand-in for the class the shrinker named androidx.biometric.a0_2; the code calls only the string helpers
// the shrinker outlined into it.
package androidx.biometric;

public final class a0_2 {
    private a0_2() {
    }

    /** new StringBuilder(capacity).append(text).append(number).toString() */
    public static String c(int capacity, String text, int number) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(text);
        builder.append(number);
        return builder.toString();
    }

    /** text + value */
    public static String d(String text, Object value) {
        return text + value;
    }

    /** builder.append(value).append(end).toString() */
    public static String f(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
