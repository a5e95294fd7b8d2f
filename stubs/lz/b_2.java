// Stand-in for RxJava 2's io.reactivex.functions.BiFunction under its shortened name.
package lz;

public interface b_2<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
