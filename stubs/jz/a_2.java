// Stand-in for RxJava 2's io.reactivex.disposables.CompositeDisposable under its shortened name, handing on to
// one: b(d) = add; a member seen under the shortened name is disposed by its a(), as the shortened library does.
package jz;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class a_2 implements b_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean b(Disposable disposable) {
        return disposables.add(disposable instanceof b_2 ? Disposables.fromAction(((b_2) disposable)::a) : disposable);
    }

    /** CompositeDisposable's add, under its own name (the same as b). */
    public boolean add(Disposable disposable) {
        return b(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
