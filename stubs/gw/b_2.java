// Stand-in for RxRelay's com.jakewharton.rxrelay2.BehaviorRelay under its shortened name, handing on to one:
// accept(value), G() = getValue(); an Observable.
package gw;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

public class b_2<T> extends io.reactivex.Observable<T> implements Consumer<T> {
    private final BehaviorRelay<T> relay = BehaviorRelay.create();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        relay.subscribe(observer);
    }

    @Override
    public void accept(T value) {
        relay.accept(value);
    }

    /** getValue */
    public T G() {
        return relay.getValue();
    }

    public boolean hasObservers() {
        return relay.hasObservers();
    }
}
