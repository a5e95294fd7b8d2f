// Stand-in for kotlinx-coroutines-rx2's RxConvertKt: b(flow, context, mask) = asObservable with Kotlin's
// default-argument mask, handing on to it.
package kotlinx.coroutines.rx2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

public final class b_2 {
    private b_2() {
    }

    /** asObservable */
    public static <T> io.reactivex.Observable<T> b(Flow<? extends T> flow, CoroutineContext context, int mask) {
        CoroutineContext used = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return RxConvertKt.asObservable((Flow<T>) flow, used);
    }
}
