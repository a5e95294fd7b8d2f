package app.rx.observable;

import io.reactivex.Flowable;

import n50.b_2;

import ux.k;

public final class ObservableWrapper<T> implements k<T>, n50.a_2<T> {

    public final Flowable<T> source;

    public ObservableWrapper(Flowable<T> source) {
        this.source = source;
    }

    @Override
    public void c(b_2<? super T> s) {
        // Subscribes directly to the source and adds no operators or scheduling.
        source.subscribe(s);
    }
}
