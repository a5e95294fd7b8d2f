// Stand-in for RxJava's io.reactivex.Emitter under its rewritten name.
package hz;

public interface Emitter<T> extends io.reactivex.Emitter<T> {
}
