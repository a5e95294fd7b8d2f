// Stand-in for RxJava 2's io.reactivex.functions.Predicate under a renamed name (the same interface).
package functions;

public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
}
