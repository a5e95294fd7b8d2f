// Stand-in for the Kotlin standard library's String.last() under a renamed name.
package chars;

import kotlin.text.StringsKt;

public final class TextExtensions {
    private TextExtensions() {
    }

    public static char lastChar(String text) {
        return StringsKt.last(text);
    }
}
