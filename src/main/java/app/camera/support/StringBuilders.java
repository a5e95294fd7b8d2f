package app.camera.support;

/**
 * The StringBuilder that toString() methods and messages start from: each entry point opens a new
 * builder holding the given text, ready for further appends.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder fromString(String start) {
        return new StringBuilder(start);
    }
}
