// Stand-in for RxJava 2's io.reactivex.functions.Consumer under its shortened name.
package lz;

public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
}
