// Stand-in for RxJava 2's io.reactivex.SingleOnSubscribe under its shortened name: a(emitter) = subscribe.
package hz;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public interface v_2<T> extends SingleOnSubscribe<T> {
    /** subscribe */
    void a(t_2<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        a(t_2.wrap(emitter));
    }
}
