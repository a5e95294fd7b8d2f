// Stand-in for a helper the shrinker outlined into this shortened name: f(text) = new StringBuilder(text)
// (the start of a data class's toString).
package app.camera.support;

public final class b0_2 {
    private b0_2() {
    }

    public static StringBuilder f(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
