// Stand-in for RxJava 2's io.reactivex.Completable under its shortened name. Each shortened operator hands on
// to the real operator and shows its result under this name again (wrap).
package hz;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public abstract class a_2 extends Completable {

    /** A real CompletableSource seen under this name. */
    public static a_2 wrap(final CompletableSource source) {
        if (source instanceof a_2) {
            return (a_2) source;
        }
        return new a_2() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }

    /** andThen(SingleSource) */
    public final <T> s_2<T> e(SingleSource<T> next) {
        return s_2.wrap(andThen(next));
    }

    /** doFinally */
    public final a_2 f(Action onFinally) {
        return wrap(doFinally(onFinally));
    }

    /** doOnComplete */
    public final a_2 g(Action onComplete) {
        return wrap(doOnComplete(onComplete));
    }

    /** doOnError */
    public final a_2 h(Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    /** doOnSubscribe */
    public final a_2 j(Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return wrap(doOnSubscribe(onSubscribe));
    }

    /** observeOn */
    public final a_2 k(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** onErrorComplete */
    public final a_2 l() {
        return wrap(onErrorComplete());
    }

    /** subscribe(onComplete, onError) */
    public final io.reactivex.disposables.Disposable o(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }

    /** subscribeOn */
    public final a_2 q(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }
}
