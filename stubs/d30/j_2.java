// Stand-in for Kotlin's StringsKt under a shortened name: Z0 = capitalize (first character to title case), handing on to it.
package d30;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    @SuppressWarnings("deprecation")
    public static String Z0(String text) {
        return StringsKt.capitalize(text);
    }
}
