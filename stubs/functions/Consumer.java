// Stand-in for RxJava 2's io.reactivex.functions.Consumer under a renamed name (the same interface).
package functions;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
