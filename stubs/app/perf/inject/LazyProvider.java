// Stand-in for Firebase Performance's internals (the served library keeps them private): a value made on first get().
package app.perf.inject;

public interface LazyProvider<T> {
    T get();
}
