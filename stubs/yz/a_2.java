// Stand-in for RxJava 2's io.reactivex.internal.util.ConnectConsumer: keeps the connection's Disposable (a).
package yz;

import io.reactivex.disposables.Disposable;

public final class a_2 implements lz.e_2<Disposable> {
    public jz.b_2 a;

    @Override
    public void accept(Disposable disposable) {
        this.a = jz.b_2.wrap(disposable);
    }
}
