// Stand-in for Reactive Streams' org.reactivestreams.Publisher under its shortened name: c(subscriber) = subscribe.
package n50;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public interface a_2<T> extends Publisher<T> {
    /** subscribe */
    void c(b_2<? super T> subscriber);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default void subscribe(Subscriber<? super T> subscriber) {
        c(b_2.wrap((Subscriber) subscriber));
    }
}
