// Stand-in for Firebase Analytics' measurement flag under a rewritten name: a named value with its default (no remote config here).
package md;

public final class Cell<T> {
    public final String name;
    public final T defaultValue;

    public Cell(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
