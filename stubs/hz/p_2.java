// Stand-in for RxJava 2's io.reactivex.ObservableSource under its shortened name.
package hz;

public interface p_2<T> extends io.reactivex.ObservableSource<T> {
}
