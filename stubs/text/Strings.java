// Stand-in for the Kotlin standard library's String.takeLast under a renamed name, handing on to it.
package text;

public final class Strings {
    private Strings() {
    }

    public static String takeLast(String text, int n) {
        return kotlin.text.StringsKt.takeLast(text, n);
    }
}
