/*
 * Exposes a Flowable as a Reactive Streams Publisher and ux.k by forwarding each subscriber
 * straight to the wrapped source, adding no operators.
 */
package app.rx.observable;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import ux.k;

public final class ObservableWrapper<T> implements k<T>, Publisher<T> {

    public final Flowable<T> source;

    public ObservableWrapper(Flowable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribe(Subscriber<? super T> s) {
        source.subscribe(s);
    }
}
