// Stand-in for RxJava 2's io.reactivex.functions.Predicate under its shortened name.
package lz;

public interface j_2<T> extends io.reactivex.functions.Predicate<T> {
}
