// Stand-in for RxJava 2's io.reactivex.FlowableEmitter under its shortened name: e(value) = onNext.
package hz;

import io.reactivex.FlowableEmitter;

public interface f_2<T> extends FlowableEmitter<T> {
    /** onNext */
    default void e(T value) {
        onNext(value);
    }
}
