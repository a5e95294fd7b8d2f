// Stand-in for the class the shrinker named androidx.recyclerview.widget.f_2; the code calls only the toString
// ending the shrinker outlined into it.
package androidx.recyclerview.widget;

public final class f_2 {
    private f_2() {
    }

    /** builder.append(value).append(end).toString() */
    public static String o(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
