// Stand-in for Kotlin's kotlin.text.Charsets under a shortened name: b = UTF_8.
package d30;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    private a_2() {
    }

    public static final Charset b = Charsets.UTF_8;
}
