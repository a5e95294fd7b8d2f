// Stand-in for RxJava 2's io.reactivex.Maybe under its shortened name. Each shortened operator hands on to
// the real operator and shows its result under this name again (wrap).
package hz;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public abstract class i_2<T> extends Maybe<T> implements l_2<T> {

    /** A real MaybeSource seen under this name. */
    @SuppressWarnings("unchecked")
    public static <T> i_2<T> wrap(final MaybeSource<T> source) {
        if (source instanceof i_2) {
            return (i_2<T>) source;
        }
        return new i_2<T>() {
            @Override
            protected void subscribeActual(MaybeObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** just */
    public static <T> i_2<T> h(T item) {
        return wrap(Maybe.just(item));
    }
}
