/*
 * State read by fetching from a source: every await invokes the supplier and suspends until the
 * single it returns succeeds.
 */
package state;

import io.reactivex.Single;
import kotlinx.coroutines.rx2.RxAwaitKt;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.Continuation;

public abstract class SourceBackedState<T> implements ReadableState<T> {
    public final Function0<Single<T>> acquire;

    public SourceBackedState(Function0<? extends Single<T>> acquire) {
        this.acquire = (Function0<Single<T>>) acquire;
    }

    @Override
    public Object awaitValue(Continuation<? super T> continuation) {
        // A new single is requested on each call, so nothing is cached between awaits. An error
        // from the single is thrown to the awaiting coroutine.
        return RxAwaitKt.await(acquire.invoke(), continuation);
    }
}
