// Stand-in for the class the shrinker named androidx.biometric.z_2; the code calls only the small helpers the
// shrinker outlined into it: hash-code steps, toString endings and reading a JSON name.
package androidx.biometric;

import java.io.IOException;

import android.util.JsonReader;

public final class z_2 {
    private z_2() {
    }

    /** One hash step: (hash + hashCode of value, 0 for null) * multiplier. */
    public static int a(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** reader.nextName() */
    public static String c(JsonReader reader) throws IOException {
        return reader.nextName();
    }

    /** builder.append(value).append(end).toString() */
    public static String d(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
