package reactive;

import jz.b_2;

import lz.e_2;

public abstract class CollectingObservable<T> extends hz.e_2<T> {

    /**
     * This returns whatever the new collector holds once emit returns.
     */
    public final b_2 collect() {
        yz.a_2 collector = new yz.a_2();
        emit(collector);
        return collector.a;
    }

    public abstract void emit(e_2<? super b_2> subscriber);
}
