/*
 * Flowable base whose collect passes a ConnectConsumer to the subclass's emit and returns the
 * Disposable the subclass handed to it, or null if emit never called accept.
 */
package reactive;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ConnectConsumer;

public abstract class CollectingObservable<T> extends Flowable<T> {

    public final Disposable collect() {
        ConnectConsumer collector = new ConnectConsumer();
        emit(collector);
        return collector.disposable;
    }

    public abstract void emit(Consumer<? super Disposable> subscriber);
}
