/*
 * Append-only chain of arrays that buffers values and NotificationLite events and replays them in
 * insertion order. c appends at the tail, a and b replay to an Observer or Subscriber and stop at
 * the first terminal event, and d walks values until a predicate accepts one. All of them use
 * slots 0 to 3 for data and slot 4 as the link, so capacity must be at least 4.
 */
package io.reactivex.internal.util;

import io.reactivex.Observer;

import io.reactivex.functions.Predicate;

import org.reactivestreams.Subscriber;

// Values are kept in nodes of four; the fifth slot of a node links to the next node.
public class a_2<T> {

    public final Object[] a;
    /**
     * Number of filled slots in the tail node b; at 4 the next c call starts a new node.
     */
    public int c;

    public Object[] b;

    /**
     * Re-declares test without the throws clause of RxJava's Predicate, so d can call it without
     * catching exceptions.
     */
    public interface a_3<T> extends Predicate<T> {
        @Override
        boolean test(T value);
    }

    public a_2(int capacity) {
        Object[] objArr = new Object[capacity + 1];
        this.a = objArr;
        this.b = objArr;
    }

    public <U> boolean a(Observer<? super U> observer) {
        int done;
        Object[] node = this.a;
        while (node != null) {
            // The first null slot ends this node's scan, but the walk still moves to the next
            // node, so a stored null hides only the rest of its node.
            for (int i = 0; i < 4 && node[i] != null; i++) {
                Object obj = node[i];
                if (obj == NotificationLite.COMPLETE) {
                    observer.onComplete();
                    done = 1;
                } else if (!(obj instanceof NotificationLite.ErrorNotification)) {
                    if (obj instanceof NotificationLite.DisposableNotification) {
                        observer.onSubscribe(((NotificationLite.DisposableNotification) obj).upstream);
                    } else {
                        observer.onNext((U) obj);
                    }
                    done = 0;
                } else {
                    observer.onError(((NotificationLite.ErrorNotification) obj).e);
                    done = 1;
                }
                // With x, y then COMPLETE stored, the observer gets onNext(x), onNext(y),
                // onComplete() and true is returned; without a terminal event the walk ends and
                // false is returned.
                if (done != 0) {
                    return true;
                }
            }
            node = (Object[]) node[4];
        }
        return false;
    }

    /**
     * Same replay as a(), but to a Subscriber: a SubscriptionNotification goes to its onSubscribe, where a()
     * hands a DisposableNotification to the observer's onSubscribe.
     */
    public <U> boolean b(Subscriber<? super U> subscriber) {
        int done;
        Object[] objArr = this.a;
        while (objArr != null) {
            for (int i = 0; i < 4 && objArr[i] != null; i++) {
                Object obj = objArr[i];
                if (obj == NotificationLite.COMPLETE) {
                    subscriber.onComplete();
                    done = 1;
                } else if (!(obj instanceof NotificationLite.ErrorNotification)) {
                    if (obj instanceof NotificationLite.SubscriptionNotification) {
                        subscriber.onSubscribe(((NotificationLite.SubscriptionNotification) obj).upstream);
                    } else {
                        subscriber.onNext((U) obj);
                    }
                    done = 0;
                } else {
                    subscriber.onError(((NotificationLite.ErrorNotification) obj).e);
                    done = 1;
                }
                if (done != 0) {
                    return true;
                }
            }
            objArr = (Object[]) objArr[4];
        }
        return false;
    }

    public void c(T value) {
        int index = this.c;
        // On the fifth append c is 4: a new five-slot node is linked from the old tail's slot 4,
        // the value goes to index 0 and c becomes 1.
        if (index == 4) {
            Object[] objArr = new Object[5];
            this.b[4] = objArr;
            this.b = objArr;
            index = 0;
        }
        this.b[index] = value;
        this.c = index + 1;
    }

    public void d(a_3<? super T> predicate) {
        Object[] objArr = this.a;
        while (objArr != null) {
            for (int i = 0; i < 4; i++) {
                Object obj = objArr[i];
                if (obj == null) {
                    break;
                }
                if (predicate.test((T) obj)) {
                    return;
                }
            }
            objArr = (Object[]) objArr[4];
        }
    }
}
