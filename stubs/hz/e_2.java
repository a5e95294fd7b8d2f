// Stand-in for RxJava 2's io.reactivex.Flowable under its shortened name; a_6 = the buffer size.
package hz;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;

public abstract class e_2<T> extends Flowable<T> implements n50.a_2<T> {
    /** bufferSize() */
    public static final int a_6 = Flowable.bufferSize();

    /** A real Publisher seen under this name. */
    @SuppressWarnings("unchecked")
    public static <T> e_2<T> wrap(final Publisher<T> source) {
        if (source instanceof e_2) {
            return (e_2<T>) source;
        }
        return new e_2<T>() {
            @Override
            protected void subscribeActual(Subscriber<? super T> subscriber) {
                source.subscribe(subscriber);
            }
        };
    }

    /** subscribe */
    @Override
    public final void c(n50.b_2<? super T> subscriber) {
        subscribe(subscriber);
    }
}
