// Stand-in for RxJava 2's io.reactivex.internal.fuseable.FuseToFlowable: d() = fuseToFlowable().
package oz;

import io.reactivex.internal.fuseable.FuseToFlowable;

public interface b_2<T> extends FuseToFlowable<T> {
    /** fuseToFlowable */
    default io.reactivex.Flowable<T> d() {
        return fuseToFlowable();
    }
}
