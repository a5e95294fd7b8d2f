// Stand-in for Reactive Streams' org.reactivestreams.Subscriber under its shortened name: a = onError,
// b = onComplete, e = onNext, f = onSubscribe.
package n50;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface b_2<T> extends Subscriber<T> {
    /** onError */
    default void a(Throwable error) {
        onError(error);
    }

    /** onComplete */
    default void b() {
        onComplete();
    }

    /** onNext */
    default void e(T value) {
        onNext(value);
    }

    /** onSubscribe */
    default void f(Subscription subscription) {
        onSubscribe(subscription);
    }

    /** A real Subscriber seen under this name. */
    @SuppressWarnings("unchecked")
    static <T> b_2<T> wrap(final Subscriber<T> subscriber) {
        if (subscriber instanceof b_2) {
            return (b_2<T>) subscriber;
        }
        return new b_2<T>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                subscriber.onSubscribe(subscription);
            }

            @Override
            public void onNext(T value) {
                subscriber.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                subscriber.onError(error);
            }

            @Override
            public void onComplete() {
                subscriber.onComplete();
            }
        };
    }
}
