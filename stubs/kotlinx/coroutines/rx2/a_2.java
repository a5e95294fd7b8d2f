// Stand-in for kotlinx-coroutines-rx2's RxAwaitKt: b(single, continuation) = await, handing on to it.
package kotlinx.coroutines.rx2;

import io.reactivex.SingleSource;
import kotlin.coroutines.Continuation;

public final class a_2 {
    private a_2() {
    }

    /** await */
    public static <T> Object b(SingleSource<T> source, Continuation<? super T> continuation) {
        return RxAwaitKt.await(source, continuation);
    }
}
