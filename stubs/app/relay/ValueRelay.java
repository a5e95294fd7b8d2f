// Stand-in for RxRelay's BehaviorRelay under a third name (the same relay as gw.b_2): the latest value, replayed
// to each new subscriber. hasValue/getValue as BehaviorRelay names them (H() its shortened hasValue), o() the
// shortened firstOrError (the latest value as a Single).
package app.relay;

public class ValueRelay<T> extends gw.b_2<T> {
    public boolean hasValue() {
        return G() != null;
    }

    public boolean H() {
        return hasValue();
    }

    public T getValue() {
        return G();
    }

    public io.reactivex.Single<T> o() {
        return firstOrError();
    }
}
