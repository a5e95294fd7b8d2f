// Stand-in for the class the shrinker named androidx.appcompat.widget.l0_2; the code calls only the toString
// endings the shrinker outlined into it.
package androidx.appcompat.widget;

public final class l0_2 {
    private l0_2() {
    }

    /** builder.append(value).append(end).toString() */
    public static String m(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** builder.append(value).append(end).toString() */
    public static String n(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** builder.append(value).append(end).toString() */
    public static String o(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
