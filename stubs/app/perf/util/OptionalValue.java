// Stand-in for Firebase Performance's Optional (the served library keeps it internal).
package app.perf.util;

public final class OptionalValue<T> {
    private final T value;

    public OptionalValue(T value) {
        this.value = value;
    }

    public boolean isAvailable() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
