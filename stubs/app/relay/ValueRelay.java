// Stand-in for RxRelay's BehaviorRelay under a third name (the same relay as gw.b_2): the latest value, replayed
// to each new subscriber.
package app.relay;

public class ValueRelay<T> extends gw.b_2<T> {
}
